/*
 * Dialog button handler for the about screen that cancels the dialog whichever button was pressed,
 * which also fires any cancel listener set on the dialog.
 */
package app.ui.listener2;

import android.content.DialogInterface;

import com.alririx.shangfayun.ui.activity.personal.AboutActivity;

    public class CancelDialogListener implements DialogInterface.OnClickListener {

        public final AboutActivity activity;

        public CancelDialogListener(AboutActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();

        }
    }
