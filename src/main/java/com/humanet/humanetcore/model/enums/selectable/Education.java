/*
 * Builds education answers under the key "education" from R.array.education_levels.
 */
package com.humanet.humanetcore.model.enums.selectable;

import com.humanet.humanetcore.App;
import com.renreno.R;

import java.util.List;

/**
 * Education levels with ids 0, 1, ...; values() starts with the hint item, id -1.
 */
public class Education extends BaseSelectable {
    public static final String KEY = "education";

    private Education(int id, String title) {
        super(KEY, id, title);
    }

    public static List<Education> values() {
        List<Education> values = values(R.array.education_levels, Education::new);
        // Inserting the hint at index 0 shifts every level, so list index is id + 1: the level
        // with id 0 sits at index 1.
        values.add(0, new Education(-1, App.getInstance().getString(R.string.profile_education)));
        return values;
    }
}
