/*
 * Dialog button handler for the profile screen that dismisses the dialog whichever button was
 * pressed.
 */
package app.ui.listener2;

import android.content.DialogInterface;

import com.alririx.shangfayun.ui.activity.personal.MyProfileActivity;

    public class DismissDialogListener implements DialogInterface.OnClickListener {

        public final MyProfileActivity activity;

        public DismissDialogListener(MyProfileActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

        }
    }
