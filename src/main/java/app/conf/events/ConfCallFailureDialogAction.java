/*
 * Shows an alert saying a call failed, after hiding the call tip on the activity the action was
 * built with. The dialog is built on the element passed to run, which must be a
 * ConfActivityNormal. It cannot be cancelled and has a title and one OK button with no listener.
 */
package app.conf.events;

import android.view.View;

import com.belrozo.videobox.ConfActivityNormal;

import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import com.alririx.shangfayun.R;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfCallFailureDialogAction extends EventAction {
    public final ConfActivityNormal activity;

    public ConfCallFailureDialogAction(ConfActivityNormal confActivityNormal, String name) {
        super(name);
        this.activity = confActivityNormal;
    }

    @Override
    public void run(IUIElement element) {
        // Hides the tip on the captured activity.
        this.activity.callTipView.setVisibility(View.GONE);
        ConfActivityNormal confActivityNormal = (ConfActivityNormal) element;
        AlertParams alertParams = new AlertParams(confActivityNormal);
        alertParams.cancelable = false;
        int titleId = R.string.zm_mm_lbl_fail_to_call_tip_71390;
        // The title is loaded only for a positive resource id; otherwise it stays null.
        if (titleId > 0) {
            alertParams.title = alertParams.context.getString(titleId);
        } else {
            alertParams.title = null;
        }
        int okId = R.string.zm_btn_ok;
        alertParams.positiveListener = null;
        alertParams.positiveText = alertParams.context.getString(okId);
        // The dialog is stored back in the params before it is shown.
        AlertDialog2 alertDialog2 = new AlertDialog2(alertParams, alertParams.theme);
        alertParams.dialog = alertDialog2;
        alertDialog2.setCancelable(alertParams.cancelable);
        alertDialog2.show();
    }
}
