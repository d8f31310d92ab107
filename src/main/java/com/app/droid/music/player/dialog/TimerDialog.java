/*
 * Dialog holding a minutes picker limited to 1 to 120. OK starts the shared sleep timer with the
 * chosen value, and the timer-off button cancels it. TimerManager pauses playback when the time is
 * up.
 */
package com.app.droid.music.player.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.app.droid.music.player.utils.timer.TimerManager;
import com.free.ptool.music.player.R;

public class TimerDialog extends AlertDialog {

    public TimerDialog(Context context) {
        super(context);
        final NumberPicker minutes = new NumberPicker(context);
        // The picker starts at its minimum, so pressing OK straight away gives a one-minute timer.
        minutes.setMinValue(1);
        minutes.setMaxValue(120);
        setView(minutes);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TimerManager.getInstance().start(minutes.getValue());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getText(R.string.timer_off), new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TimerManager.getInstance().cancel();
            }
        });
    }
}
