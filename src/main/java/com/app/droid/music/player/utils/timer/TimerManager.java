/*
 * Sleep timer that pauses the shared PlayerManager when time runs out. It posts on the main
 * looper, so the pause runs on the UI thread. start replaces any timer still pending.
 */
package com.app.droid.music.player.utils.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.android.audio.player.PlayerManager;

public class TimerManager {

    private static final TimerManager INSTANCE = new TimerManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime;
    private final Runnable timeUp = new Runnable() {
        public void run() {
            PlayerManager.getInstance().pause();
        }
    };

    public static TimerManager getInstance() {
        return INSTANCE;
    }

    public void start(int minutes) {
        cancel();
        // The deadline uses uptimeMillis because postAtTime expects that clock. The long literal
        // keeps the multiplication out of int range, e.g. 120 minutes gives 7,200,000 ms.
        endTime = SystemClock.uptimeMillis() + minutes * 60000L;
        handler.postAtTime(timeUp, endTime);
    }

    public void cancel() {
        handler.removeCallbacks(timeUp);
        endTime = 0;
    }

    public long getRemainingTime() {
        // The result is clamped at zero, so it reads 0 after cancel (endTime 0) and once the
        // deadline has passed.
        return Math.max(0, endTime - SystemClock.uptimeMillis());
    }
}
