/*
 * When the progress dialog is cancelled, clears the panel's progressDialog field so the panel
 * stops holding that dialog.
 */
package app.chat.ui;

import android.content.DialogInterface;

public class CancelResetListener implements DialogInterface.OnCancelListener {
    public final AttendeePanel panel;

    public CancelResetListener(AttendeePanel panel2) {
        this.panel = panel2;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.panel.progressDialog = null;
    }
}
