/*
 * Shared accessor for boolean flags in the private "settings" preferences file. A read returns the
 * given default when the key is absent. A write uses apply, so it is saved asynchronously.
 */
package com.android.audio.player.util;

import android.content.Context;

public class SettingsPrefs {

    private static final SettingsPrefs INSTANCE = new SettingsPrefs();

    public static SettingsPrefs getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
