/*
 * A dialog click listener that closes the dialog whichever button was pressed.
 */
package app.listener.common;

import android.content.DialogInterface;

/**
 * Closes the notice dialog.
 */
public class NoticeDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
