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
import com.android.audio.player.util.MusicLibrary;
import com.app.droid.music.player.utils.timer.TimerManager;
import com.free.ptool.music.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private Activity activity;

    private Activity start(Intent intent) {
        return Robolectric.buildActivity((Class<Activity>) shadowOf(intent).getIntentClass(), intent).setup().get();
    }

    private Activity launch(int i) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String name = getApplication().getPackageManager().queryIntentActivities(main, 0).get(i).activityInfo.name;
        return activity = start(main.setClassName(getApplication(), name));
    }

    private View click(String label) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
        shadowOf(getMainLooper()).idle();
        return views.get(0);
    }

    private String page(String row) {
        click(row);
        return ((TextView) start(shadowOf(activity).getNextStartedActivity()).findViewById(R.id.detail_text)).getText() + "";
    }

    private int found(String keyword) throws Exception {
        ((TextView) activity.findViewById(R.id.editText)).setText(keyword);
        click("Search");
        for (int i = 0; i < 300 && activity.findViewById(R.id.layoutLoading).isShown(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private boolean playing(int song) throws Exception {
        Field field = PlayerManager.class.getDeclaredField("player");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(PlayerManager.getInstance());
        String path = MusicLibrary.getInstance().getMusicList().get(song).getPath();
        return player.isPlaying() && shadowOf(player).getDataSource().equals(DataSource.toDataSource(path));
    }

    @Test
    public void searchAndPlay() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(100000, 0);
            }
        });
        launch(0);
        for (String song : new String[]{"Hello", "Halo"}) {
            ContentValues values = new ContentValues();
            values.put("title", song);
            values.put("artist", "Adele");
            activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        }
        MusicLibrary.getInstance().scan(activity);
        assertEquals(1, found(" hEL "));
        assertEquals(2, found("adele"));
        assertEquals(2, found("nothing"));
        assertEquals("No songs found", ShadowToast.getTextOfLatestToast());
        click("Clear");
        assertEquals("", ((TextView) activity.findViewById(R.id.editText)).getText() + "");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        list.layout(0, 0, 100, 1000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(playing(1));
        assertFalse(click("Play").isSelected() && click("Play").isSelected() || playing(1));
        click("Next");
        assertTrue(playing(0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertTrue(playing(1));
        TimerManager.getInstance().start(1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(playing(1));
        click("Delete");
        assertEquals(0, found(""));
        assertTrue(activity.findViewById(R.id.search_content_head).isShown());
        click("Back");
        assertEquals(R.anim.activity_close_enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void settings() throws Exception {
        Activity setting = launch(1);
        assertEquals("Fade: 2.0 s", ((TextView) setting.findViewById(R.id.fade_status)).getText() + "");
        assertEquals("0 songs found", page("Rescan"));
        assertEquals("Music Player 1.0", page("About"));
        assertTrue(page("Privacy").contains("collects"));
        click("Fade");
        ((SeekBar) start(shadowOf(setting).getNextStartedActivity()).findViewById(R.id.fade_seek)).setProgress(35);
        click("Sleep timer");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ((View) setting.findViewById(R.id.fulllock).getParent()).performClick();
        click("Rate");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click("Back");
        assertTrue(setting.isFinishing());
        assertTrue(shadowOf(setting).getNextStartedActivity().getDataString().endsWith("=com.free.ptool.music.player"));
        launch(1).onWindowFocusChanged(true);
        assertTrue(activity.findViewById(R.id.fulllock).isSelected());
        assertEquals("Fade: 3.5 s", ((TextView) activity.findViewById(R.id.fade_status)).getText() + "");
        assertEquals("Sleep timer: 1.0 min", ((TextView) activity.findViewById(R.id.timer)).getText() + "");
    }
}
