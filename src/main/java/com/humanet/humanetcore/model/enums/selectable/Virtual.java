/*
 * Builds answers under the key "virtual" from R.array.virtuals. Each values() call reloads the
 * array, and getById returns null when no answer has that id.
 */
package com.humanet.humanetcore.model.enums.selectable;

import com.renreno.R;

import java.util.List;

public class Virtual extends BaseSelectable {
    public static final String KEY = "virtual";

    private Virtual(int id, String title) {
        super(KEY, id, title);
    }

    public static List<Virtual> values() {
        return values(R.array.virtuals, Virtual::new);
    }

    public static Virtual getById(String id) {
        return getById(values(), id);
    }
}
