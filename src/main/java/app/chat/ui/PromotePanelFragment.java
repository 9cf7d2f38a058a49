package app.chat.ui;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem;

import app.conf.model.AttendeeItem;
import app.fragment.BaseMessageFragment;

/**
 * The panelists page of a webinar's participant list; an attendee handed to it is promoted.
 */
public class PromotePanelFragment extends BaseMessageFragment {

    public void promoteAttendee(AttendeeItem attendee) {
        // Builds the same kind of item, with 1, as the promote list's default path.
        ConfMgr.getInstance().promotePanelist(new PromoteOrDowngradeItem(attendee, 1));
    }
}
