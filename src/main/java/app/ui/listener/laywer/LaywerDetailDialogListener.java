/*
 * The button index is ignored, so every button bound to this handler behaves the same way. The
 * collect helper runs on the detail screen this handler was built with, before the dialog is
 * dismissed.
 */
package app.ui.listener.laywer;

import android.content.DialogInterface;

import com.alririx.shangfayun.ui.activity.laywer_service.LaywerDetailActivity;

/**
 * Dialog button that calls collect with 0 and closes the dialog.
 */
public class LaywerDetailDialogListener implements DialogInterface.OnClickListener {
    public final LaywerDetailActivity activity;

    public LaywerDetailDialogListener(LaywerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LaywerDetailActivity.collect(activity, 0);
        dialog.dismiss();
    }
}
