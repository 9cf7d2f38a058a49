// Stand-in for the conference SDK host (not rebuilt): the join form's listener of the saved-meetings list (its compiled name).
package com.belrozo.videobox.view;

/** this$0 is the join form it fills in. */
public class JoinConfView$MeetingSelectListener implements JoinConfView.SavedMeetingsFragment.Listener {
    public final JoinConfView this$0;

    public JoinConfView$MeetingSelectListener(JoinConfView view) {
        this$0 = view;
    }
}
