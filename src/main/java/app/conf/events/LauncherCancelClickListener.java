/*
 * Dialog button handler that cancels the dialog and then finishes the LauncherActivity it was
 * built with, closing both on one click.
 */
package app.conf.events;

import android.content.DialogInterface;

import com.belrozo.videobox.LauncherActivity;

public class LauncherCancelClickListener implements DialogInterface.OnClickListener {
    public final LauncherActivity activity;
    public LauncherCancelClickListener(LauncherActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
