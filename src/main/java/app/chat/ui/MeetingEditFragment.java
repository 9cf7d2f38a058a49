package app.chat.ui;

import lib.core.app.base.ZMBaseFragment;

/**
 * The scheduled-meeting editor shown by SimpleActivity; the host's engine keeps the meeting itself.
 */
public class MeetingEditFragment extends ZMBaseFragment {
}
