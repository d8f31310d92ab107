/*
 * Immutable record of one track's title, singer and file path. PlayerManager hands the path to
 * MediaPlayer as its data source.
 */
package com.android.audio.player.bean;

public class Music {

    private String title;
    private String singer;
    private String path;

    public Music(String title, String singer, String path) {
        this.title = title;
        this.singer = singer;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getSinger() {
        return singer;
    }

    public String getPath() {
        return path;
    }
}
