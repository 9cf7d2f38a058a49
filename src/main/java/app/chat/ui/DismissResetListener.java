/*
 * Clears the owning panel's progressDialog field when a dialog is dismissed, so the field no
 * longer refers to that dialog.
 */
package app.chat.ui;

import android.content.DialogInterface;

public class DismissResetListener implements DialogInterface.OnDismissListener {
    public final AttendeePanel owner;

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.progressDialog = null;
    }

    public DismissResetListener(AttendeePanel panel) {
        this.owner = panel;
    }
}
