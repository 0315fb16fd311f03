/*
 * Builds religion answers under the key "religion" from R.array.religions. Each values() call
 * reloads the array, and getById returns null for an unmatched id.
 */
package com.humanet.humanetcore.model.enums.selectable;

import com.renreno.R;

import java.util.List;

public class Religion extends BaseSelectable {
    public static final String KEY = "religion";

    private Religion(int id, String title) {
        super(KEY, id, title);
    }

    public static List<Religion> values() {
        return values(R.array.religions, Religion::new);
    }

    public static Religion getById(String id) {
        return getById(values(), id);
    }
}
