package app.chat.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.alririx.shangfayun.R;
import com.belrozo.videobox.ConfActivityNormal;

import app.fragment.BaseMessageFragment;

/**
 * The meeting screen's "please wait" dialog, shown once at a time; on the meeting screen it is
 * that screen's progressDialog, which the next progress event dismisses.
 */
public class ProgressDialogHelper extends BaseMessageFragment {

    public static void show(FragmentManager fm) {
        // Without a manager there is nowhere to show it, so the call does nothing.
        if (fm == null) {
            return;
        }
        ProgressDialogHelper shown = (ProgressDialogHelper) fm.findFragmentByTag(ProgressDialogHelper.class.getName());
        // One whose dialog is dismissed already is only waiting to be removed: a fresh one is shown.
        if (shown != null && (shown.getDialog() == null || shown.getDialog().isShowing())) {
            // A helper whose dialog is not yet created also counts as shown, so two are never
            // stacked.
            return;
        }
        // showNow adds it at once, so a second call right after finds it by tag.
        new ProgressDialogHelper().showNow(fm, ProgressDialogHelper.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.zm_msg_waiting));
        if (getActivity() instanceof ConfActivityNormal) {
            ((ConfActivityNormal) getActivity()).progressDialog = dialog;
        }
        return dialog;
    }
}
