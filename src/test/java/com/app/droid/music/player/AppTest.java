/*
 * Robolectric end-to-end test that drives the launcher screens through their visible text. The
 * helpers launch the i-th launcher activity, click the first view showing a label and then drain
 * the main looper, press OK on the latest dialog, open the detail screen that a settings row
 * starts, and run a search until loading ends. playing reads PlayerManager's private player by
 * reflection and compares its data source with a library path. The single test seeds MediaStore,
 * then covers rescan, search, playback and looping, and then the settings screens, fade, the sleep
 * timer and rating.
 */
package com.app.droid.music.player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.audio.player.PlayerManager;
import com.android.audio.player.bean.Music;
import com.android.audio.player.util.MusicLibrary;
import com.free.ptool.music.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private Activity activity;

    private Activity start(Intent intent) {
        // Builds and fully sets up whichever activity class the intent names, so an intent an
        // activity started can be turned into a live screen.
        return Robolectric.buildActivity((Class<Activity>) shadowOf(intent).getIntentClass(), intent).setup().get();
    }

    private Activity launch(int i) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The index follows the package manager's launcher order: index 0 has the search and
        // playback views, index 1 has the settings rows.
        return activity = start(main.setClassName(getApplication(),
                getApplication().getPackageManager().queryIntentActivities(main, 0).get(i).activityInfo.name));
    }

    private View click(String label) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
        shadowOf(getMainLooper()).idle();
        return views.get(0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText() + "";
    }

    private void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String page(String row) {
        click(row);
        return ((TextView) start(shadowOf(activity).getNextStartedActivity()).findViewById(R.id.detail_text)).getText() + "";
    }

    private int found(String keyword) throws Exception {
        ((TextView) activity.findViewById(R.id.editText)).setText(keyword);
        click("Search");
        // Polls up to 300 times with 10 ms sleeps, about 3 s, idling the looper each time. If the
        // loading view is still visible afterwards, the result is -1.
        for (int i = 0; i < 300 && activity.findViewById(R.id.layoutLoading).isShown(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return activity.findViewById(R.id.layoutLoading).isShown() ? -1
                : ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private boolean playing(int song) {
        MediaPlayer player = ReflectionHelpers.getField(PlayerManager.getInstance(), "player");
        return player.isPlaying() && shadowOf(player).getDataSource().equals(DataSource.toDataSource(path(song)));
    }

    private String path(int song) {
        return MusicLibrary.getInstance().getMusicList().get(song).getPath();
    }

    @Test
    public void searchPlayAndSettings() throws Exception {
        launch(1);
        assertNotNull(MusicLibrary.getInstance().getMusicList());
        assertEquals("Fade: 2.0 s", text(R.id.fade_status));
        for (int i = 0; i < 2; i++) {
            ContentValues values = new ContentValues();
            values.put("title", i == 0 ? "Hello" : "Halo");
            values.put("artist", i == 0 ? "Adele" : "Hello");
            activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        }
        assertEquals("2 songs found", page("Rescan"));
        // Each path gets a 100000 ms duration so the shadow player can prepare it and later reach
        // completion.
        for (int i = 0; i < 2; i++)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path(i)), new ShadowMediaPlayer.MediaInfo(100000, 0));
        launch(0);
        // Both seeded songs must match the padded upper-case keyword, one by its title and one by
        // its artist.
        assertEquals(2, found(" HELLO "));
        assertEquals(2, found("nothing"));
        click("Clear");
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(playing(1));
        // Because of short-circuiting, Play is clicked a second time only if the first click left
        // it selected. Either way, song 1 must then be stopped.
        assertFalse(click("Play").isSelected() && click("Play").isSelected() || playing(1));
        click("Next");
        assertTrue(playing(0));
        // 100 s equals the registered duration, so completion fires and playNext wraps from index
        // 0 to song 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertTrue(playing(1));
        click("Delete");
        assertEquals(0, found(""));
        MusicLibrary.getInstance().getMusicList().add(new Music("Solo", null, null));
        assertEquals(0, found("solo"));
        assertEquals(2, shadowOf(getApplication()).getShownToasts().size());
        click("Back");

        launch(1);
        assertEquals("Music Player 1.0", page("About"));
        assertTrue(page("Privacy").contains("collected"));
        // The seek bar on the opened Fade screen is set to 35, which stores 3500. The final
        // assertion reads this back as "Fade: 3.5 s".
        click("Fade");
        ((SeekBar) start(shadowOf(activity).getNextStartedActivity()).findViewById(R.id.fade_seek)).setProgress(35);
        click("Sleep timer");
        ok();
        activity.onWindowFocusChanged(true);
        assertEquals("Sleep timer: 1.0 min", text(R.id.timer));
        // The one-minute timer expires and pauses playback.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(playing(1));
        ((View) activity.findViewById(R.id.fulllock).getParent()).performClick();
        click("Rate");
        ok();
        click("Back");
        assertEquals(R.anim.activity_close_enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals("market://details?id=com.free.ptool.music.player", shadowOf(activity).getNextStartedActivity().getDataString());
        // After relaunch, the lock toggled earlier must still be selected and the fade value
        // written earlier must still show.
        assertTrue(launch(1).findViewById(R.id.fulllock).isSelected());
        assertEquals("Fade: 3.5 s", text(R.id.fade_status));
    }
}
