/*
 * Builds game answers under the key "game" from R.array.games. Each values() call reloads the
 * array, and getById returns null when no id matches.
 */
package com.humanet.humanetcore.model.enums.selectable;

import com.renreno.R;

import java.util.List;

public class Game extends BaseSelectable {
    public static final String KEY = "game";

    private Game(int id, String title) {
        super(KEY, id, title);
    }

    public static List<Game> values() {
        return values(R.array.games, Game::new);
    }

    public static Game getById(String id) {
        return getById(values(), id);
    }
}
