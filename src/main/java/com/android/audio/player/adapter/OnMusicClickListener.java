/*
 * Callback for a tapped list row, given its position, item, page tag and category.
 */
package com.android.audio.player.adapter;

public interface OnMusicClickListener<T> {
    void onMusicClick(int position, T music, String page, String category);
}
