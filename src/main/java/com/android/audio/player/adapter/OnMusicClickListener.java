package com.android.audio.player.adapter;

public interface OnMusicClickListener<T> {
    void onMusicClick(int paramInt, T music, String page, String category);
}
