/*
 * Client-side helper that reads and writes key and status pairs through the ContentResolver.
 */
package com.android.audio.player.data.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Map;

public class ConfigStore {

    private Context context;

    public ConfigStore(Context context) {
        this.context = context;
    }

    public String query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        // Returns the first column of the first row, or null when the cursor has no rows. The
        // cursor is closed before returning.
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }

    public void update(Uri uri, Map<String, String> map) {
        // Each map entry becomes its own insert call, which the provider handles as an upsert
        // keyed on keyTitle.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            ContentValues values = new ContentValues();
            values.put("keyTitle", entry.getKey());
            values.put("keyStatus", entry.getValue());
            context.getContentResolver().insert(uri, values);
        }
    }
}
