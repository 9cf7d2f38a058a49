/*
 * Dialog click listener whose onClick takes no action for any button or index.
 */
package app.conf.events;

import android.content.DialogInterface;

import com.belrozo.videobox.ConfActivity;

public class ConfNoopDialogListener implements DialogInterface.OnClickListener {
    public final ConfActivity activity;

    public ConfNoopDialogListener(ConfActivity confActivity) {
        this.activity = confActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
