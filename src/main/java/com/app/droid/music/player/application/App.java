/*
 * Application entry that keeps a static reference to itself for getContext. It scans the music
 * library at process start, so the list is non-null before any screen opens.
 */
package com.app.droid.music.player.application;

import android.app.Application;
import android.content.Context;

import com.android.audio.player.util.MusicLibrary;

public class App extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        MusicLibrary.getInstance().scan(context);
    }
}
