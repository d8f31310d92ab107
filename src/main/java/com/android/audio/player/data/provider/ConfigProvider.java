/*
 * Content provider over a private SQLite file with one ConfigSwitch table of key and status text
 * pairs. onCreate opens the database and creates the table if it is missing. query and insert act
 * on that table whatever Uri they are given.
 */
package com.android.audio.player.data.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class ConfigProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = getContext().openOrCreateDatabase("config.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS ConfigSwitch (keyTitle TEXT PRIMARY KEY, keyStatus TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("ConfigSwitch", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // keyTitle is the primary key and a conflict replaces the row, so inserting an existing
        // key overwrites its status instead of failing. The caller's Uri is returned unchanged.
        db.insertWithOnConflict("ConfigSwitch", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
