/*
 * Opens the public group search page through SimpleActivity, passing this class's name, no
 * arguments and the caller's request code.
 */
package app.chat.im.group;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import app.fragment.BaseMessageFragment;

/**
 * Finds and joins a public chat group.
 */
public class JoinPublicGroupFragment extends BaseMessageFragment {
    public static void showAsActivity(Fragment from, int requestCode) {
        SimpleActivity.show(from, JoinPublicGroupFragment.class.getName(), null, requestCode, 0);
    }
}
