/*
 * EventAction that, when run, opens MeetingInfoActivity for the stored scheduled meeting from the
 * UI element it is given.
 */
package app.conf.events;

import com.belrozo.videobox.FreeMeetingEndActivity;
import com.belrozo.videobox.MeetingInfoActivity;

import app.conf.model.ScheduledMeeting;
import com.alririx.shangfayun.R;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class FreeMeetingEndAction extends EventAction {
    public final FreeMeetingEndActivity activity;
    public final ScheduledMeeting meetingData;

    @Override
    public void run(IUIElement bin) {
        // The element must be a ZMActivity; the meeting data, the schedule-or-host title string
        // and the values true and 104 go straight to MeetingInfoActivity.show.
        MeetingInfoActivity.show((ZMActivity)bin, this.meetingData, R.string.zm_title_schedule_or_host_a_meeting_21854, true, 104);
    }

    public FreeMeetingEndAction(FreeMeetingEndActivity activity, String id, ScheduledMeeting meetingData) {
        super(id);
        this.activity = activity;
        this.meetingData = meetingData;
    }
}
