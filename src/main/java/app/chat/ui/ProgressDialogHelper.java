package app.chat.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.alririx.shangfayun.R;

import app.fragment.BaseMessageFragment;

/**
 * The meeting screen's "please wait" dialog, shown once at a time.
 */
public class ProgressDialogHelper extends BaseMessageFragment {

    public static void show(FragmentManager fm) {
        if (fm == null || fm.findFragmentByTag(ProgressDialogHelper.class.getName()) != null) {
            return;
        }
        new ProgressDialogHelper().show(fm, ProgressDialogHelper.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.zm_msg_waiting));
        return dialog;
    }
}
