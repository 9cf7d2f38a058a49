/*
 * Asks the local user to confirm passing host rights to the user whose id arrives in the userId
 * argument, and on Yes sends command 30 for that user. pendingUserId records the target. It stays
 * 0 when the arguments are missing or name no current user, and onResume then dismisses the
 * dialog.
 */
package app.chat.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;

import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import app.fragment.BaseMessageFragment;
import com.alririx.shangfayun.R;

public class ChangeHostDialogFragment extends BaseMessageFragment {
    /**
     * 0 means no valid target. Bundle.getLong also yields 0 when the userId key is absent.
     */
    public long pendingUserId;

    public ChangeHostDialogFragment() {
        this.pendingUserId = 0;
        setCancelable(true);
    }
    
    public static ChangeHostDialogFragment findInstance(FragmentManager fm) {
        return (ChangeHostDialogFragment) fm.findFragmentByTag(ChangeHostDialogFragment.class.getName());
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the dialog that was built for missing arguments or an unknown user.
        if (this.pendingUserId == 0) {
            dismiss();
        }
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title;
        Bundle arguments = getArguments();
        if (arguments == null) {
            return createEmptyDialog();
        }
        this.pendingUserId = arguments.getLong("userId");
        CmmUser user = ConfMgr.getInstance().getUserById(this.pendingUserId);
        // The user may have left between the request and the creation of this dialog.
        if (user == null) {
            this.pendingUserId = 0;
            return createEmptyDialog();
        }
        title = getActivity().getString(R.string.zm_alert_change_host_confirm, user.getScreenName());

        final AlertParams alertParams = new AlertParams(getActivity());
        alertParams.title = title;
        alertParams.cancelable = true;
        // The No button runs no action of its own.
        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        alertParams.negativeText = alertParams.context.getString(R.string.zm_btn_no);
        alertParams.negativeListener = noListener;
        // Reads the id again from the arguments and checks that the user still exists at click
        // time, since that user may leave while the dialog is open.
        alertParams.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle arguments = ChangeHostDialogFragment.this.getArguments();
                if (arguments != null) {
                    long userId = arguments.getLong("userId");
                    if (ConfMgr.getInstance().getUserById(userId) != null) {
                        ConfMgr.getInstance().handleUserCmd(30, userId);
                    }
                }
            }
        };
        alertParams.positiveText = alertParams.context.getString(R.string.zm_btn_yes);
        AlertDialog2 dlg = new AlertDialog2(alertParams, alertParams.theme);
        alertParams.dialog = dlg;
        dlg.setCancelable(alertParams.cancelable);

        return dlg;
    }
}
