/*
 * Builds appearance answers under the key "how_i_look" from R.array.how_i_look. Each call rereads
 * the array, and getById returns null for an unknown id.
 */
package com.humanet.humanetcore.model.enums.selectable;

import com.renreno.R;

import java.util.List;

public class HowILook extends BaseSelectable {
    public static final String KEY = "how_i_look";

    private HowILook(int id, String title) {
        super(KEY, id, title);
    }

    public static List<HowILook> values() {
        return values(R.array.how_i_look, HowILook::new);
    }

    public static HowILook getById(String id) {
        return getById(values(), id);
    }
}
