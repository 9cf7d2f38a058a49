/*
 * Prompts for a participant's new display name. show stores the id in the arguments,
 * onCreateDialog prefills an input with the current name, and OK sends the trimmed text to
 * ConfMgr.changeUserName.
 */
package app.chat.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.alririx.shangfayun.R;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;

import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import app.fragment.BaseMessageFragment;
import app.util.Utils;

/**
 * Changes the name a participant is shown under; an empty name changes nothing.
 */
public class RenameUserDialog extends BaseMessageFragment {

    public static void show(FragmentManager fm, long userId) {
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        RenameUserDialog dialog = new RenameUserDialog();
        dialog.setArguments(args);
        dialog.show(fm, RenameUserDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // show always sets the arguments. The id is held in a final local so the OK listener can
        // use it later.
        final long userId = getArguments().getLong("userId");
        CmmUser user = ConfMgr.getInstance().getUserById(userId);
        final EditText input = new EditText(getActivity());
        // A participant who is no longer found still gets the dialog, with an empty input.
        input.setText(user == null ? "" : user.getScreenName());
        AlertParams params = new AlertParams(getActivity());
        params.title = getString(R.string.zm_btn_rename);
        params.customView = input;
        params.mode = AlertParams.MODE_CUSTOM_VIEW;
        params.positiveText = getString(R.string.zm_btn_ok);
        params.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = Utils.getTrimmedText(input);
                // Trimming comes first, so input of only spaces counts as empty. For example, "
                // Host 2 " is sent as "Host 2", while "   " sends nothing.
                if (name.length() > 0) {
                    ConfMgr.getInstance().changeUserName(name, userId);
                }
            }
        };
        params.negativeText = getString(R.string.zm_btn_cancel);
        AlertDialog2 dialog = new AlertDialog2(params, params.theme);
        params.dialog = dialog;
        return dialog;
    }
}
