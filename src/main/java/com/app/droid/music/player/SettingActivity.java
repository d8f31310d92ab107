/*
 * Builds a settings screen whose rows open detail pages, dialogs and the privacy screen. It
 * toggles the lock-screen flag kept in SettingsPrefs and mirrors that flag in the lock icon's
 * selected state. It also shows the sound fade time and the sleep timer's remaining time. The fade
 * time is read from a content provider on every onStart, and the timer text is refreshed whenever
 * the window regains focus.
 */
package com.app.droid.music.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.audio.player.activity.BaseActivity;
import com.android.audio.player.data.provider.ConfigStore;
import com.android.audio.player.util.SettingsPrefs;
import com.app.droid.music.player.application.App;
import com.app.droid.music.player.dialog.RateDialog;
import com.app.droid.music.player.dialog.TimerDialog;
import com.app.droid.music.player.utils.StringUtils;
import com.app.droid.music.player.utils.timer.TimerManager;
import com.free.ptool.music.player.R;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {

    /**
     * Displays the fade time in seconds; refreshed in onStart so returning from the fade detail
     * page shows the new value.
     */
    private TextView fadeStatus;
    /**
     * Displays the timer's remaining minutes; refreshed in onWindowFocusChanged, e.g. when the
     * timer dialog closes.
     */
    private TextView timerStatus;
    private ConfigStore configStore = null;
    private ImageView lockIcon;

    public void onSettingRescan(View view) {
        startActivity(new Intent(this, SettingDetailActivity.class).putExtra("_page_type_", "_page_type_rescan_"));
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    public void onSettingTimmer(View view) {
        new TimerDialog(this).show();
    }

    public void onPrivate(View v) {
        startActivity(new Intent(getBaseContext(), PrivacyActivity.class));
    }

    public void onSettingFade(View view) {
        startActivity(new Intent(this, SettingDetailActivity.class).putExtra("_page_type_", "_page_type_fade_"));
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    public void onBackButton(View view) {
        finish();
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
    }

    public void onSettingAbout(View view) {
        startActivity(new Intent(this, SettingDetailActivity.class).putExtra("_page_type_", "_page_type_about_"));
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    public void onSettingScreenLock(View view) {
        // Flips the stored lock-screen flag, defaulting to false when unset, and keeps the icon's
        // selected state equal to the new value.
        if (SettingsPrefs.getInstance().getBoolean(this, "_tag_lock_screen_", false)) {
            SettingsPrefs.getInstance().putBoolean(this, "_tag_lock_screen_", false);
            updateLockIcon(false);
        } else {
            SettingsPrefs.getInstance().putBoolean(this, "_tag_lock_screen_", true);
            updateLockIcon(true);
        }
    }

    private void updateLockIcon(boolean show) {
        if (lockIcon != null)
            lockIcon.setSelected(show);
    }

    public void onRate(View view) {
        (new RateDialog(view.getContext())).show();
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.headerTitle)).setText(R.string.setting);
        fadeStatus = (TextView) findViewById(R.id.fade_status);
        timerStatus = (TextView) findViewById(R.id.timer);
        lockIcon = (ImageView) findViewById(R.id.fulllock);

        // Syncs the icon with the stored flag when the screen opens.
        updateLockIcon(SettingsPrefs.getInstance().getBoolean(this, "_tag_lock_screen_", false));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = (FrameLayout) findViewById(R.id.container_empty);
        // The layout must be in the container before initViews looks up its views.
        View contentView = LayoutInflater.from(getBaseContext()).inflate(R.layout.activity_setting, null);
        container.removeAllViews();
        container.addView(contentView);

        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (fadeStatus != null) {
            // The stored value is in milliseconds; dividing by 1000f gives seconds, e.g. the
            // default "2000" yields 2.0 for the format string.
            float seconds = Long.valueOf(getFadeTime()) / 1000f;
            fadeStatus.setText(String.format(getString(R.string.setting_sound_fade_time), seconds));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && timerStatus != null) {
            // Remaining time in milliseconds becomes minutes, e.g. 90000 gives 1.5.
            float minutes = TimerManager.getInstance().getRemainingTime() / 60.0f / 1000.0f;
            timerStatus.setText(String.format(getString(R.string.setting_timer_time), minutes));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // reads the fade time in milliseconds, storing a default of 2000 when none is set
    private String getFadeTime() {
        ConfigStore cs = new ConfigStore(App.getContext());
        // Asks the provider for keyStatus in the row whose keyTitle is the fade key.
        String time = cs.query(Uri.parse("content://com.android.audio.player.content.provider/ConfigSwitch")
                , new String[]{"keyStatus"},
                "keyTitle=?",
                new String[]{"_setting_fade_current_time_"},
                null);
        if (StringUtils.isEmpty(time)) {
            // The default is written back through the provider, so later reads find a stored value
            // instead of writing it again.
            Map<String, String> map = new HashMap<>();
            map.put("_setting_fade_current_time_", "2000");
            cs.update(Uri.parse("content://com.android.audio.player.content.provider/ConfigSwitch"), map);

            return "2000";
        } else {
            return time;
        }
    }
}
