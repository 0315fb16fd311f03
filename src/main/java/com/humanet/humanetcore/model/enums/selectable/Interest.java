/*
 * Builds interest answers under the key "interest" from R.array.interests. Each values() call
 * reloads the array, and getById returns null for an unmatched id.
 */
package com.humanet.humanetcore.model.enums.selectable;

import com.renreno.R;

import java.util.List;

public class Interest extends BaseSelectable {
    public static final String KEY = "interest";

    private Interest(int id, String title) {
        super(KEY, id, title);
    }

    public static List<Interest> values() {
        return values(R.array.interests, Interest::new);
    }

    public static Interest getById(String id) {
        return getById(values(), id);
    }
}
