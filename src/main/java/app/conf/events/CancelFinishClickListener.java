/*
 * Dialog button handler that cancels the dialog and then finishes the JoinByURLActivity it was
 * built with, so one click closes both.
 */
package app.conf.events;

import android.content.DialogInterface;

import com.belrozo.videobox.JoinByURLActivity;

public class CancelFinishClickListener implements DialogInterface.OnClickListener {
    public final JoinByURLActivity activity;

    public CancelFinishClickListener(JoinByURLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
