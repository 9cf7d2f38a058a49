/*
 * Dialog button handler that ticks the lawyer detail screen's collect checkbox and then dismisses
 * the dialog, whatever button index it receives.
 */
package app.ui.listener.laywer;

import android.content.DialogInterface;

import com.alririx.shangfayun.ui.activity.laywer_service.LaywerDetailActivity;

public class LaywerDetailCheckListener implements DialogInterface.OnClickListener {
    public final LaywerDetailActivity activity;

    public LaywerDetailCheckListener(LaywerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.collectBox.setChecked(true);
        dialog.dismiss();
    }
}
