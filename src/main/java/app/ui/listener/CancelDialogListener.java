/*
 * Dialog button handler for HomeActivity that cancels the dialog, which also runs any cancel
 * listener set on it; the activity is kept but never used.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.alririx.shangfayun.ui.activity.HomeActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public final HomeActivity activity;

    public CancelDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
