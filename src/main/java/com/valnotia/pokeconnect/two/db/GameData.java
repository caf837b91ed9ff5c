/*
 * Keeps game settings as key and value text rows in one SQLite table, reached through a static
 * database handle. open must run once before save or getOne, since both use that handle. Saving a
 * key that already exists replaces its row, and getOne reads at most one row.
 */
package com.valnotia.pokeconnect.two.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One stored setting: a row of (config_key, config_value). Saving a key that exists replaces its
 * row.
 */
public class GameData {

    /**
     * Shared by every instance; null until open runs.
     */
    private static SQLiteDatabase database;

    private final String configKey;
    public String configValue;

    public GameData(String configKey, String configValue) {
        this.configKey = configKey;
        this.configValue = configValue;
    }

    public static void open(Context context) {
        // At version 1, the table is created the first time the database file is opened.
        database = new SQLiteOpenHelper(context, "game_data.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE game_data (config_key TEXT PRIMARY KEY, config_value TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public void save() {
        ContentValues values = new ContentValues();
        values.put("config_key", configKey);
        values.put("config_value", configValue);
        // config_key is the primary key, so the replace rule swaps out a duplicate key's row
        // instead of failing.
        database.insertWithOnConflict("game_data", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The first row matching the where clause with its values as parameters, or null.
     */
    public static GameData getOne(Class<GameData> type, String whereClause, String... whereArgs) {
        // The limit "1" stops the query after one row; the cursor closes when the block ends.
        try (Cursor cursor = database.query("game_data", new String[] {"config_key", "config_value"},
                whereClause, whereArgs, null, null, null, "1")) {
            return cursor.moveToFirst() ? new GameData(cursor.getString(0), cursor.getString(1)) : null;
        }
    }
}
