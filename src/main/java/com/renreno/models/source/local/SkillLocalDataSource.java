/*
 * Keeps Skill rows in SQLite through the DBHelper singleton, in the same pattern as the portfolio
 * store. Reads use the readable database and Skill.fromCursor, writes use the writable database
 * and Skill.toContentValues, and deletes match by _id.
 */
package com.renreno.models.source.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.renreno.models.Skill;
import com.renreno.models.source.IDataSource;
import com.humanet.humanetcore.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class SkillLocalDataSource implements IDataSource<Skill> {
    @Override
    public List<Skill> getList() {
        Cursor cursor = DBHelper.getInstance()
                .getReadableDatabase()
                .query(Skill.TABLE_NAME, null, null, null,
                        null, null, null);
        List<Skill> skills = new ArrayList<>();
        // An empty table returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                skills.add(Skill.fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return skills;
    }

    @Override
    public Skill getById(int id) {
        Cursor cursor = DBHelper.getInstance()
                .getReadableDatabase()
                .query(Skill.TABLE_NAME, null, BaseColumns._ID + "=?",
                        new String[]{String.valueOf(id)}, null, null, null);
        Skill skill = null;
        // Keeps the last row matching the id, or null when none matches.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                skill = Skill.fromCursor(cursor);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return skill;
    }

    @Override
    public Skill save(Skill skill) {
        // Replaces any existing row with the same key instead of failing, then returns the
        // argument unchanged.
        DBHelper.getInstance()
                .getWritableDatabase()
                .insertWithOnConflict(Skill.TABLE_NAME, null,
                        Skill.toContentValues(skill), SQLiteDatabase.CONFLICT_REPLACE);
        return skill;
    }

    @Override
    public Skill edit(Skill skill) {
        // Matches skill.getId() against _id; zero matched rows is not reported to the caller.
        DBHelper.getInstance()
                .getWritableDatabase()
                .update(Skill.TABLE_NAME, Skill.toContentValues(skill),
                        String.format("_id=%d", skill.getId()),
                        null);
        return skill;
    }

    @Override
    public void delete(Skill data) {
        // Forwards to delete(int), so only the id of data matters.
        delete(data.getId());
    }

    @Override
    public void delete(int id) {
        // Binds the id as a string argument; deleting an absent id changes nothing.
        DBHelper.getInstance()
                .getWritableDatabase()
                .delete(Skill.TABLE_NAME, BaseColumns._ID + "=?",
                        new String[]{String.valueOf(id)});
    }
}
