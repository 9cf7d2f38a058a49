package app.auth;

/**
 * 会议/网研加入选项
 */
public class JoinOptions extends MeetingOptions {

    /** Adds 0x08 to the zc parameter of the join URI. */
    public boolean zoomRoomEnabled = false;
    /**网研token，加入时以 tk 参数传递 */
    /** webinar token, passed as the tk parameter when joining */
    public String webinarToken = null;
}
