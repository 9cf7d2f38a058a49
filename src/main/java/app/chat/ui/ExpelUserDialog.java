/*
 * Builds an OK/Cancel confirmation for removing one participant from the meeting. It reads the id
 * from the arguments and the shown name from ConfMgr, and OK sends user command 29 for that id.
 * findInstance looks the dialog up by its class-name tag.
 */
package app.chat.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.alririx.shangfayun.R;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;

import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import app.fragment.BaseMessageFragment;

/**
 * Asks before the participant of the "userId" argument is removed from the meeting (user command
 * 29).
 */
public class ExpelUserDialog extends BaseMessageFragment {
    public long userId;

    public static ExpelUserDialog findInstance(FragmentManager fm) {
        return (ExpelUserDialog) fm.findFragmentByTag(ExpelUserDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments the id is 0. The OK listener reads this field at click time, not a
        // copy.
        userId = getArguments() == null ? 0 : getArguments().getLong("userId");
        CmmUser user = ConfMgr.getInstance().getUserById(userId);
        // If nobody in the meeting has that id, for example after they left, an empty dialog is
        // returned and nothing can be sent.
        if (user == null) {
            return createEmptyDialog();
        }
        AlertParams params = new AlertParams(getActivity());
        params.title = getString(R.string.zm_alert_expel_user_confirm, user.getScreenName());
        params.positiveText = getString(R.string.zm_btn_ok);
        params.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConfMgr.getInstance().handleUserCmd(29, userId);
            }
        };
        // Cancel has no listener, so no command goes out.
        params.negativeText = getString(R.string.zm_btn_cancel);
        AlertDialog2 dialog = new AlertDialog2(params, params.theme);
        params.dialog = dialog;
        return dialog;
    }
}
