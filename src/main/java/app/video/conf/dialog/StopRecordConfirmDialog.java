/*
 * Builds the confirmation dialog for stopping a recording. The positive button calls
 * ConfLocalHelper.stopRecord, and only a label is set for the cancel button, with no listener
 * attached here.
 */
package app.video.conf.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.alririx.shangfayun.R;
import com.belrozo.videobox.util.ConfLocalHelper;

import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import app.fragment.BaseMessageFragment;

/**
 * Asks before the cloud recording stops.
 */
public class StopRecordConfirmDialog extends BaseMessageFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertParams params = new AlertParams(getActivity());
        params.title = getString(R.string.zm_alert_stop_record_confirm);
        params.positiveText = getString(R.string.zm_btn_stop);
        params.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConfLocalHelper.stopRecord();
            }
        };
        params.negativeText = getString(R.string.zm_btn_cancel);
        AlertDialog2 dialog = new AlertDialog2(params, params.theme);
        // Set after construction because the dialog is built from these same params, which then
        // keep a reference back to it.
        params.dialog = dialog;
        return dialog;
    }
}
