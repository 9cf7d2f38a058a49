package app.auth;

/**
 * 会议选项：joinMeeting 把每个选项写成加入 URI 的一个参数
 */
public class MeetingOptions {
    /** participantid */
    public String participantId = null;
    /** custom_meeting_id */
    public String customMeetingId = null;

    /**
     * All flags start false and both ints start at 0. A caller sets only what it wants changed
     * from this default.
     */
    public boolean noDrivingMode = false;
    public boolean noInvite = false;
    public boolean noMeetingEndMessage = false;
    public boolean noMeetingErrorMessage = false;
    public boolean noTitlebar = false;
    public boolean noBottomToolbar = false;
    public boolean noDialInViaPhone = false;
    public boolean noWebinarRegisterDialog = false;
    public boolean noUnmuteDialog = false;
    public boolean noDialOutToPhone = false;
    public boolean noDisconnectAudio = false;
    public boolean noShare = false;
    /** Adds 0x10 to the zc parameter of the join URI. */
    public boolean zoomAttrFlag = false;

    /** meeting_views_options */
    public int meetingViewsOptions = 0;
    /** invite_options */
    public int inviteOptions = 0;
}
