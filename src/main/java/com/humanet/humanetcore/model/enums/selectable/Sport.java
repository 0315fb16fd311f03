/*
 * Builds sport answers under the key "sport" from R.array.sports. Each values() call reloads the
 * array, and getById returns null when no id matches.
 */
package com.humanet.humanetcore.model.enums.selectable;

import com.renreno.R;

import java.util.List;

public class Sport extends BaseSelectable {
    public static final String KEY = "sport";

    private Sport(int id, String title) {
        super(KEY, id, title);
    }

    public static List<Sport> values() {
        return values(R.array.sports, Sport::new);
    }

    public static Sport getById(String id) {
        return getById(values(), id);
    }
}
