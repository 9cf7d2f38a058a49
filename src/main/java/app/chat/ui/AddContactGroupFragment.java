/*
 * Opens the contact group page through SimpleActivity, passing this class's name, no arguments and
 * the caller's request code.
 */
package app.chat.ui;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import app.fragment.BaseMessageFragment;

/**
 * Makes a contact group.
 */
public class AddContactGroupFragment extends BaseMessageFragment {
    public static void showAsActivity(Fragment from, int requestCode) {
        SimpleActivity.show(from, AddContactGroupFragment.class.getName(), null, requestCode, 0);
    }
}
