/*
 * Builds answers under the key "non_game" from R.array.non_games. Each values() call reloads the
 * array, and getById returns null when no answer has that id.
 */
package com.humanet.humanetcore.model.enums.selectable;

import com.renreno.R;

import java.util.List;

public class NonGame extends BaseSelectable {
    public static final String KEY = "non_game";

    private NonGame(int id, String title) {
        super(KEY, id, title);
    }

    public static List<NonGame> values() {
        return values(R.array.non_games, NonGame::new);
    }

    public static NonGame getById(String id) {
        return getById(values(), id);
    }
}
