package app.conf.events;

import android.content.DialogInterface;

import com.belrozo.videobox.ConfActivityNormal;

/**
 * Cancelling the host-key check's progress dialog forgets it, so the next check shows a new one.
 */
public class ActivityCancelListener implements DialogInterface.OnCancelListener {
    public final ConfActivityNormal activity;

    public ActivityCancelListener(ConfActivityNormal activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only a cancel clears the reference. A plain dismiss does not call this listener.
        activity.verifyingDialog = null;
    }
}
