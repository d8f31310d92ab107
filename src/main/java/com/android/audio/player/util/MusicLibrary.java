/*
 * Shared in-memory list of device audio read from MediaStore. getMusicList returns null until scan
 * has run. scan builds a fresh list and then replaces the old one, and callers get the live list,
 * so an edit to it is seen everywhere.
 */
package com.android.audio.player.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.android.audio.player.bean.Music;

import java.util.ArrayList;

public class MusicLibrary {

    private static final MusicLibrary INSTANCE = new MusicLibrary();
    private ArrayList<Music> musicList;

    public static MusicLibrary getInstance() {
        return INSTANCE;
    }

    public ArrayList<Music> getMusicList() {
        return musicList;
    }

    public void scan(Context context) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"title", "artist", "_data"}, null, null, null);
        ArrayList<Music> musics = new ArrayList<>();
        // Columns are read by index in projection order: title, then artist, then _data as the
        // file path.
        while (cursor.moveToNext()) {
            musics.add(new Music(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        musicList = musics;
    }
}
