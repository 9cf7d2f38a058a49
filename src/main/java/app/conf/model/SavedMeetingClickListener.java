/*
 * Click handler for a saved-meeting entry. It hands the meeting number to the join view behind the
 * fragment's meetingListener, putting it in the link-name field with input mode 1 or in the
 * meeting-number field with mode 0, and then moves focus to the screen-name field. The fragment is
 * finished on every click, even when no listener or meeting is set.
 */
package app.conf.model;

import android.view.View;
import android.widget.EditText;

import com.belrozo.videobox.CmmSavedMeeting;
import com.belrozo.videobox.view.JoinConfView;
import com.belrozo.videobox.view.JoinConfView$MeetingSelectListener;

import app.util2.AppUtils;

public class SavedMeetingClickListener implements View.OnClickListener {
    public final JoinConfView.SavedMeetingsFragment listener;
    public final CmmSavedMeeting meeting;

    public SavedMeetingClickListener(JoinConfView.SavedMeetingsFragment listItemView, CmmSavedMeeting savedMeeting) {
        this.listener = listItemView;
        this.meeting = savedMeeting;
    }

    @Override
    public void onClick(View view) {
        JoinConfView.SavedMeetingsFragment.Listener meetingListener = this.listener.meetingListener;
        if (meetingListener != null) {
            CmmSavedMeeting savedMeeting = this.meeting;
            // A non-null meetingListener must be a JoinConfView$MeetingSelectListener, or the cast
            // throws ClassCastException.
            JoinConfView$MeetingSelectListener selectListener = (JoinConfView$MeetingSelectListener) meetingListener;
            if (savedMeeting != null) {
                String meetingNo = savedMeeting.meetingNo;
                JoinConfView joinConfView;
                int mode;
                // Link names and meeting numbers go to different input fields.
                if (AppUtils.isLinkName(meetingNo)) {
                    selectListener.this$0.edtLinkName.setText(meetingNo);
                    joinConfView = selectListener.this$0;
                    mode = 1;
                } else {
                    selectListener.this$0.edtMeetingNumber.setText(meetingNo);
                    joinConfView = selectListener.this$0;
                    mode = 0;
                }
                joinConfView.switchInputMode(mode);
                selectListener.this$0.edtScreenName.requestFocus();
                EditText screenName = selectListener.this$0.edtScreenName;
                // Places the cursor after the existing screen name, so typing appends to it
                // instead of replacing it.
                screenName.setSelection(screenName.length());
            }
        }
        this.listener.finishFragment(true);
    }
}
