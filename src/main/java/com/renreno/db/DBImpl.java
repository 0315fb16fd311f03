/*
 * Keeps found users' skills and pets in local SQLite tables keyed by user id.
 * saveSkillsAndNurslings deletes a user's rows and writes the new ones. The two getters read those
 * rows back ordered by _id and turn each one into an object. The pets' badges are written to and
 * read from a "bages" column as JSON text.
 */
package com.renreno.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.humanet.humanetcore.db.DBHelper;
import com.renreno.models.Nursling;
import com.renreno.models.RenrenoUserFinded;
import com.renreno.models.RenrenoUserInfoSkill;

import java.util.ArrayList;
import java.util.List;

/**
 * The skills and pets of found users, kept by user id in the "skills" and "pets" tables; the pets
 * with their badges, which Nursling itself does not store.
 */
public class DBImpl {

    /**
     * Replaces what is kept of this user's skills and pets.
     */
    public static void saveSkillsAndNurslings(RenrenoUserFinded user) {
        SQLiteDatabase db = DBHelper.getInstance().getWritableDatabase();
        String[] userId = {String.valueOf(user.getId())};
        // Deleting first makes each save replace the user's rows, so saving the same user twice
        // leaves no duplicates.
        db.delete(RenrenoUserInfoSkill.TABLE_NAME, RenrenoUserInfoSkill.COLUMN_USER_ID + "=?", userId);
        db.delete(Nursling.TABLE_NAME, Nursling.COLUMN_USER_ID + "=?", userId);
        if (user.getSkills() != null) {
            for (RenrenoUserInfoSkill skill : user.getSkills()) {
                ContentValues values = skill.toContentValues();
                // The skill's values lack the owner, so the user id is added here.
                values.put(RenrenoUserInfoSkill.COLUMN_USER_ID, user.getId());
                db.insert(RenrenoUserInfoSkill.TABLE_NAME, null, values);
            }
        }
        if (user.getNurslings() != null) {
            for (Nursling nursling : user.getNurslings()) {
                // Set before toContentValues so that the row carries the owner's id.
                nursling.setUserId(user.getId());
                ContentValues values = nursling.toContentValues();
                // Badges are stored as JSON text: for example, [2, 5] becomes "[2,5]", and null
                // badges become "null".
                values.put("bages", new Gson().toJson(nursling.getBadges()));
                // A row that clashes on a unique key is replaced instead of failing the insert.
                db.insertWithOnConflict(Nursling.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }

    public static List<RenrenoUserInfoSkill> getSkillsByUserId(int userId) {
        List<RenrenoUserInfoSkill> skills = new ArrayList<>();
        Cursor cursor = query(RenrenoUserInfoSkill.TABLE_NAME, RenrenoUserInfoSkill.COLUMN_USER_ID, userId);
        while (cursor.moveToNext()) {
            RenrenoUserInfoSkill skill = new RenrenoUserInfoSkill();
            skill.setSkillSubgroup(cursor.getInt(cursor.getColumnIndex(RenrenoUserInfoSkill.COLUMN_SKILL_SUBGROUP)));
            skill.setSkill(cursor.getInt(cursor.getColumnIndex(RenrenoUserInfoSkill.COLUMN_SKILL)));
            skill.setTags(cursor.getString(cursor.getColumnIndex(RenrenoUserInfoSkill.COLUMN_TAGS)));
            skill.setEducation(cursor.getInt(cursor.getColumnIndex(RenrenoUserInfoSkill.COLUMN_EDUCATION)));
            skill.setExperience(cursor.getInt(cursor.getColumnIndex(RenrenoUserInfoSkill.COLUMN_EXPERIENCE)));
            skills.add(skill);
        }
        // Closed once read, since the query opened it here.
        cursor.close();
        return skills;
    }

    public static List<Nursling> getNurslingsByUserId(int userId) {
        List<Nursling> nurslings = new ArrayList<>();
        Cursor cursor = query(Nursling.TABLE_NAME, Nursling.COLUMN_USER_ID, userId);
        while (cursor.moveToNext()) {
            Nursling nursling = Nursling.fromCursor(cursor);
            // Parses the JSON back into a list of integers; "null" or an empty column gives null
            // badges.
            nursling.setBadges(new Gson().fromJson(cursor.getString(cursor.getColumnIndex("bages")),
                    new TypeToken<List<Integer>>() {}.getType()));
            nurslings.add(nursling);
        }
        cursor.close();
        return nurslings;
    }

    /**
     * Rows whose user-id column equals userId, bound as a string through ? and ordered by _id.
     */
    private static Cursor query(String table, String userIdColumn, int userId) {
        return DBHelper.getInstance().getReadableDatabase()
                .query(table, null, userIdColumn + "=?", new String[]{String.valueOf(userId)}, null, null, "_id");
    }
}
