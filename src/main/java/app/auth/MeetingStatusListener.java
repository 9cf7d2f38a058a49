package app.auth;

import us.zoom.androidlib.util.IListener;

/**
 * 会议状态回调
 */
/**
 * Listener for zoom meeting status update
 */
public interface MeetingStatusListener extends IListener {
    /**
     * Callback fired on any meeting status change (including failed attempts).
     * @param status
     * @param errorCode 失败原因，仅在 MEETING_STATUS_FAILED 时有意义，否则为 0
     * @param internalErrorCode 内部错误码，仅在 MEETING_STATUS_FAILED 时有意义，否则为 0
     */
    void onMeetingStatusChanged(MeetingStatus status, int errorCode, int internalErrorCode);
}
