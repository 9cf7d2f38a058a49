package app.chat.ui;

import androidx.fragment.app.FragmentManager;

/**
 * The promote list as a dialog over a screen other than the meeting's; it promotes the same way.
 */
public class PromoteAttendeeDialog extends PromoteAttendeeFragment {

    public static PromoteAttendeeDialog findInstance(FragmentManager fm) {
        // Looks up only its own tag, not the base fragment's, so each is found separately.
        return (PromoteAttendeeDialog) fm.findFragmentByTag(PromoteAttendeeDialog.class.getName());
    }
}
