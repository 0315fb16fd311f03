/*
 * Stores Portfolio rows in the SQLite table named by Portfolio.TABLE_NAME through the shared
 * DBHelper singleton. Reads query the readable database and turn each cursor row into a Portfolio
 * with Portfolio.fromCursor. Writes convert with Portfolio.toContentValues and go to the writable
 * database. The object delete only forwards its id, so both deletes match on the _id column.
 */
package com.renreno.models.source.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.renreno.models.Portfolio;
import com.renreno.models.Skill;
import com.renreno.models.source.IDataSource;
import com.humanet.humanetcore.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class PortfolioLocalDataSource implements IDataSource<Portfolio> {

    @Override
    public List<Portfolio> getList() {
        // All columns with no filter or order, so rows come back in whatever order SQLite returns
        // them.
        Cursor cursor = DBHelper.getInstance()
                .getReadableDatabase()
                .query(Portfolio.TABLE_NAME, null, null, null,
                        null, null, null);
        List<Portfolio> portfolioList = new ArrayList<>();
        // An empty table makes moveToFirst false, and the method returns an empty list, not null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                portfolioList.add(Portfolio.fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return portfolioList;
    }

    public List<Portfolio> getListBySkill(Skill skill) {
        // Filters on the skill column using skill.getSkillItem(), bound as a string argument; a
        // skill with no matching rows yields an empty list.
        String selection = Portfolio.COLUMN_SKILL_ID + "=?";
        String[] selectionArgs = new String[]{String.valueOf(skill.getSkillItem())};
        Cursor cursor = DBHelper.getInstance()
                .getReadableDatabase()
                .query(Portfolio.TABLE_NAME, null, selection, selectionArgs,
                        null, null, null);
        List<Portfolio> portfolioList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                portfolioList.add(Portfolio.fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return portfolioList;
    }

    @Override
    public Portfolio getById(int id) {
        String selection = BaseColumns._ID + "=?";
        String[] selectionArgs = new String[]{String.valueOf(id)};
        Cursor cursor = DBHelper.getInstance()
                .getReadableDatabase()
                .query(Portfolio.TABLE_NAME, null, selection, selectionArgs,
                        null, null, null);
        Portfolio portfolio = null;
        if (cursor != null && cursor.moveToFirst()) {
            // Loops over all matches and keeps the last one; with no row for the id the result
            // stays null.
            do {
                portfolio = Portfolio.fromCursor(cursor);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return portfolio;
    }

    @Override
    public Portfolio save(Portfolio portfolio) {
        // CONFLICT_REPLACE makes an insert whose key already exists replace that row; the same
        // object passed in is returned, not a row read back.
        DBHelper.getInstance()
                .getWritableDatabase()
                .insertWithOnConflict(Portfolio.TABLE_NAME, null,
                        Portfolio.toContentValues(portfolio),
                        SQLiteDatabase.CONFLICT_REPLACE);
        return portfolio;
    }

    @Override
    public Portfolio edit(Portfolio portfolio) {
        // Updates only the row whose _id equals portfolio.getId(); if no row has that id nothing
        // changes and the argument is still returned.
        DBHelper.getInstance()
                .getWritableDatabase()
                .update(Portfolio.TABLE_NAME, Portfolio.toContentValues(portfolio),
                        String.format("_id=%d", portfolio.getId()),
                        null);
        return portfolio;
    }

    @Override
    public void delete(Portfolio data) {
        delete(data.getId());
    }

    @Override
    public void delete(int id) {
        DBHelper.getInstance()
                .getWritableDatabase()
                .delete(Portfolio.TABLE_NAME, BaseColumns._ID + "=?", new String[]{String.valueOf(id)});
    }
}
