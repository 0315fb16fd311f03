/*
 * Builds answers under the key "part_games" from R.array.part_games. Each values() call reloads
 * the array, and getById returns null when no answer has that id.
 */
package com.humanet.humanetcore.model.enums.selectable;

import com.renreno.R;

import java.util.List;

public class PartGames extends BaseSelectable {
    public static final String KEY = "part_games";

    private PartGames(int id, String title) {
        super(KEY, id, title);
    }

    public static List<PartGames> values() {
        return values(R.array.part_games, PartGames::new);
    }

    public static PartGames getById(String id) {
        return getById(values(), id);
    }
}
