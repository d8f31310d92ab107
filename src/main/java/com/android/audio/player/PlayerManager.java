/*
 * Keeps one shared MediaPlayer and a playlist of Music, and plays entries by index. prepare must
 * run first: it creates the player and hooks its completion callback to playNext, so a finished
 * track moves to the next one and the list loops. setPlaylist must come before playAt or playNext,
 * which both read the list.
 */
package com.android.audio.player;

import android.media.MediaPlayer;

import com.android.audio.player.bean.Music;

import java.io.IOException;
import java.util.ArrayList;

public class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();
    private MediaPlayer player;
    private ArrayList<Music> playlist;
    private int current;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void prepare() {
        if (player != null)
            return;

        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                playNext();
            }
        });
    }

    public void setPlaylist(ArrayList<Music> playlist) {
        this.playlist = playlist;
    }

    /**
     * The player is reset before the new source is set because MediaPlayer accepts setDataSource
     * only in its idle state. prepare is synchronous, so start runs only once the file is ready.
     */
    public void playAt(int index) {
        current = index;
        try {
            player.reset();
            player.setDataSource(playlist.get(index).getPath());
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void play() {
        player.start();
    }

    public void pause() {
        if (player != null && player.isPlaying())
            player.pause();
    }

    public void playNext() {
        // The index wraps by modulo: with two songs and current at 1, the next index is (1 + 1) %
        // 2 = 0.
        if (playlist.size() > 0)
            playAt((current + 1) % playlist.size());
    }
}
