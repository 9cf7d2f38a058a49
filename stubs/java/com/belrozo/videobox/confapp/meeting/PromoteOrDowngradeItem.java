// Stand-in for the conference SDK host (not rebuilt): a webinar attendee to promote, or panelist to downgrade.
package com.belrozo.videobox.confapp.meeting;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;

import app.conf.model.AttendeeItem;

/** action: 1 promote an attendee to panelist, 2 downgrade a panelist to attendee. */
public class PromoteOrDowngradeItem {
    public final long userId;
    public final String name;
    public final int action;

    public PromoteOrDowngradeItem(AttendeeItem attendee, int action) {
        this(attendee.userId, attendee.name, action);
    }

    private PromoteOrDowngradeItem(long userId, String name, int action) {
        this.userId = userId;
        this.name = name;
        this.action = action;
    }

    /** The item for a panelist of the meeting; null for an unknown user. */
    public static PromoteOrDowngradeItem getPromoteAttendeeItem(long userId, int action) {
        CmmUser user = ConfMgr.getInstance().getUserById(userId);
        return user == null ? null : new PromoteOrDowngradeItem(userId, user.getScreenName(), action);
    }
}
