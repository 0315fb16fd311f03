/*
 * Builds pet answers under the key "pets" from R.array.pets. Each call rereads the array, and
 * getById returns null for an unknown id.
 */
package com.humanet.humanetcore.model.enums.selectable;

import com.renreno.R;

import java.util.List;

public class Pet extends BaseSelectable {
    public static final String KEY = "pets";

    private Pet(int id, String title) {
        super(KEY, id, title);
    }

    public static List<Pet> values() {
        return values(R.array.pets, Pet::new);
    }

    public static Pet getById(String id) {
        return getById(values(), id);
    }
}
