/*
 * Dialog click listener bound to a ConfActivityNormal whose onClick takes no action for any button
 * index.
 */
package app.conf.events;

import android.content.DialogInterface;

import com.belrozo.videobox.ConfActivityNormal;

public class ConfNormalDialogClickListener implements DialogInterface.OnClickListener {
    public final ConfActivityNormal activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    public ConfNormalDialogClickListener(ConfActivityNormal activity) {
        this.activity = activity;
    }
}
