/*
 * Dismisses the dialog of the BottomMenuDialog it was built with, without calling that dialog's
 * item listener.
 */
package app.client.common.ui.dialog;

import android.view.View;

/**
 * 取消
 */
public class CancelClickListener implements View.OnClickListener {
    public final BottomMenuDialog dialog;

    public CancelClickListener(BottomMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
