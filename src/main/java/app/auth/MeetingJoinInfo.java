package app.auth;

/**
 * 加入会议/网研的信息
 */
/**
 * Information needed for join meeting or webinar session.
 */
public class MeetingJoinInfo {
    /** meeting ID */
    public String meetingNo = null;
    /**参会者名字*/
    /** attendee name */
    public String displayName = null;
    /**会议密码，可以不填 */
    /** meeting password, optional */
    public String password = null;
    /** ID of Personal Link which can be passed in when joining a meeting; */
    public String vanityId = null;
}
