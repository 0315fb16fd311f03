/*
 * Creates app.db with the tables listed in TABLES and hands out one helper per running
 * application. AppContentProvider uses that helper for every query and write.
 */
package com.humanet.humanetcore.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.humanet.humanetcore.App;

/**
 * The app's one database. Tables are keyed by _id; their columns are those the models write.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * Each entry is the text that follows CREATE TABLE. Columns without a type accept values of
     * any type, and _id INTEGER PRIMARY KEY serves as the row id.
     */
    private static final String[] TABLES = {
            "skill (_id INTEGER PRIMARY KEY, title, competence, specialization, experience, level, skill_type)",
            "portfolio (_id INTEGER PRIMARY KEY, skill_id INTEGER, name, link, description)",
            "skills (_id INTEGER PRIMARY KEY, user_id INTEGER, skill_subgroup, skill, tags, education, experience)",
            "pets (_id INTEGER PRIMARY KEY, user_id INTEGER, name, avatar, birth_date, rating, type, gender, vaccination, child_ready, bages)",
            ContentDescriptor.UserSearchResult.TABLE_NAME + " (_id INTEGER PRIMARY KEY, id, avatar, craft, first_name,"
                    + " last_name, city, id_city, country, id_country, hobbie, interest, sport, pets, religion, game,"
                    + " non_game, extreme, virtual, how_i_look, part_games, tags, REQUIRED, lang, rating)",
            ContentDescriptor.VideoUpload.TABLE_NAME + " (_id INTEGER PRIMARY KEY, video)"
    };

    private static DBHelper sInstance;
    private final Context mContext;

    private DBHelper(Context context) {
        // This is version 1. onCreate runs only when app.db does not exist yet, so edits to TABLES
        // reach installed databases only through onUpgrade, after this number is raised.
        super(context, "app.db", null, 1);
        mContext = context;
    }

    /**
     * The helper of the running application.
     */
    public static synchronized DBHelper getInstance() {
        // A new application instance gets a new helper, so the helper returned holds the current
        // application. The method is synchronized so that concurrent first calls build only one
        // helper.
        if (sInstance == null || sInstance.mContext != App.getInstance()) {
            sInstance = new DBHelper(App.getInstance());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE " + table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
