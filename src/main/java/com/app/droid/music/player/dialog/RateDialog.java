/*
 * Dialog asking the user to rate the app. OK opens a market details Uri for the app's own package
 * name. Cancel has no listener and only closes the dialog.
 */
package com.app.droid.music.player.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.free.ptool.music.player.R;

public class RateDialog extends AlertDialog {

    public RateDialog(final Context context) {
        super(context);
        setMessage(context.getText(R.string.rate_message));
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName())));
            }
        });
        // The cast selects the listener overload of setButton, because a bare null would also
        // match the Message overload.
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (OnClickListener) null);
    }
}
