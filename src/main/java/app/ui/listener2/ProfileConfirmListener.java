/*
 * Confirm-button handler that logs out through MyProfileActivity.logout and then dismisses the
 * dialog.
 */
package app.ui.listener2;

import android.content.DialogInterface;

import com.alririx.shangfayun.ui.activity.personal.MyProfileActivity;

    public class ProfileConfirmListener implements DialogInterface.OnClickListener {

        public final MyProfileActivity activity;

        public ProfileConfirmListener(MyProfileActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Logout is called first; the dismiss follows once it returns.
            MyProfileActivity.logout(activity);
            dialog.dismiss();
        }
    }
