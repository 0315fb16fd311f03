/*
 * Builds extreme-sport answers under the key "extreme" from R.array.extremes. Each call reloads
 * the array, and getById returns null for an unknown id.
 */
package com.humanet.humanetcore.model.enums.selectable;

import com.renreno.R;

import java.util.List;

public class Extreme extends BaseSelectable {
    public static final String KEY = "extreme";

    private Extreme(int id, String title) {
        super(KEY, id, title);
    }

    public static List<Extreme> values() {
        return values(R.array.extremes, Extreme::new);
    }

    public static Extreme getById(String id) {
        return getById(values(), id);
    }
}
