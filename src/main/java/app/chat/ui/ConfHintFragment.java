package app.chat.ui;

import androidx.fragment.app.FragmentManager;

import app.fragment.BaseMessageFragment;

/**
 * A short hint over the meeting screen; a touch elsewhere closes it.
 */
public class ConfHintFragment extends BaseMessageFragment {

    public static boolean dismissIfShown(FragmentManager fm) {
        ConfHintFragment hint = (ConfHintFragment) fm.findFragmentByTag(ConfHintFragment.class.getName());
        if (hint == null) {
            return false;
        }
        // Allowing state loss lets this run after the activity saved its state, where a plain
        // dismiss would throw.
        hint.dismissAllowingStateLoss();
        return true;
    }
}
