/*
 * Opens the new group page through SimpleActivity, passing this class's name, no arguments and the
 * caller's request code.
 */
package app.chat.im.group;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import app.fragment.BaseMessageFragment;

/**
 * Makes a new chat group.
 */
public class NewGroupFragment extends BaseMessageFragment {
    public static void showAsActivity(Fragment from, int requestCode) {
        SimpleActivity.show(from, NewGroupFragment.class.getName(), null, requestCode, 0);
    }
}
