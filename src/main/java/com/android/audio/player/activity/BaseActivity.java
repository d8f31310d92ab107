/*
 * Base screen that sets the shared activity_base layout in onCreate and makes each subclass supply
 * initViews to fill its own views.
 */
package com.android.audio.player.activity;

import android.app.Activity;
import android.os.Bundle;

import com.free.ptool.music.player.R;

public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
    }

    protected abstract void initViews();
}
