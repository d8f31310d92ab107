/*
 * Shared detail screen for settings rows; the "_page_type_" intent extra decides what it shows.
 * onCreate adds the detail layout into the base layout's container and finds the text view, and
 * only then calls initViews, which needs detailText set. Rescan rescans the library and shows the
 * song count. About shows the app name and version. Fade reveals a seek bar that stores each
 * position in the config provider. Any other value leaves the text as the layout set it.
 */
package com.app.droid.music.player;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.audio.player.activity.BaseActivity;
import com.android.audio.player.data.provider.ConfigStore;
import com.android.audio.player.util.MusicLibrary;
import com.free.ptool.music.player.R;

import java.util.HashMap;
import java.util.Map;

public class SettingDetailActivity extends BaseActivity {

    protected TextView detailText;

    /**
     * Closes the screen with the close enter and exit animations.
     */
    public void onBackButton(View view) {
        finish();
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
    }

    @Override
    protected void initViews() {
        String page = getIntent().getStringExtra("_page_type_");
        if ("_page_type_rescan_".equals(page)) {
            MusicLibrary.getInstance().scan(this);
            detailText.setText(getString(R.string.rescan_result, MusicLibrary.getInstance().getMusicList().size()));
        } else if ("_page_type_about_".equals(page)) {
            detailText.setText(getText(R.string.app_name) + " " + getText(R.string.version));
        } else if ("_page_type_fade_".equals(page)) {
            final ConfigStore cs = new ConfigStore(this);
            SeekBar fadeSeek = (SeekBar) findViewById(R.id.fade_seek);
            fadeSeek.setVisibility(View.VISIBLE);
            fadeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Map<String, String> map = new HashMap<>();
                    // Progress is scaled by 100, so position 35 is stored as "3500". The settings
                    // screen then shows this as "Fade: 3.5 s".
                    map.put("_setting_fade_current_time_", String.valueOf(progress * 100));
                    cs.update(Uri.parse("content://com.android.audio.player.content.provider/ConfigSwitch"), map);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_setting_detail, (ViewGroup) findViewById(R.id.container_empty));
        detailText = (TextView) findViewById(R.id.detail_text);
        initViews();
    }
}
