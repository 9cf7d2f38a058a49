package app.chat.ui;

import androidx.fragment.app.FragmentManager;

import app.fragment.BaseMessageFragment;

/**
 * A popup over the meeting screen (such as the input of a reply); a touch elsewhere closes it.
 */
public class ConfPopupFragment extends BaseMessageFragment {

    public static boolean dismissIfShown(FragmentManager fm) {
        ConfPopupFragment popup = (ConfPopupFragment) fm.findFragmentByTag(ConfPopupFragment.class.getName());
        if (popup == null) {
            return false;
        }
        // Allowing state loss keeps this from throwing once the activity has saved its state.
        popup.dismissAllowingStateLoss();
        return true;
    }
}
