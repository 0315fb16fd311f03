/*
 * Builds hobby answers under the key "hobbie" from R.array.hobbies. Each call rereads the
 * resource, and getById returns null for an id that matches nothing.
 */
package com.humanet.humanetcore.model.enums.selectable;

import com.renreno.R;

import java.util.List;

public class Hobby extends BaseSelectable {
    public static final String KEY = "hobbie";

    private Hobby(int id, String title) {
        super(KEY, id, title);
    }

    public static List<Hobby> values() {
        return values(R.array.hobbies, Hobby::new);
    }

    public static Hobby getById(String id) {
        return getById(values(), id);
    }
}
