// Stand-in for the conference SDK host (not rebuilt): the engine's invitation text builder.
package com.belrozo.videobox.util;

import android.content.Context;
import android.text.format.DateUtils;

import app.conf.model.ScheduledMeeting;
import us.zoom.androidlib.util.StringUtil;

public class MeetingInvitationUtil {

    /** The meeting's topic, number, start time (withTime, when it has one), password and join link, a line each. */
    public static String buildEmailInvitationContent(Context context, ScheduledMeeting meeting, boolean withTime) {
        StringBuilder text = new StringBuilder("邀请您参加会议\n");
        if (!StringUtil.isEmptyOrNull(meeting.topic)) {
            text.append("会议主题：").append(meeting.topic).append('\n');
        }
        text.append("会议号：").append(StringUtil.formatMeetingNumber(meeting.meetingNumber, 0)).append('\n');
        if (withTime && meeting.startTime > 0) {
            text.append("开始时间：").append(DateUtils.formatDateTime(context, meeting.startTime,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME)).append('\n');
        }
        if (!StringUtil.isEmptyOrNull(meeting.password)) {
            text.append("会议密码：").append(meeting.password).append('\n');
        }
        if (!StringUtil.isEmptyOrNull(meeting.joinMeetingUrl)) {
            text.append("加入链接：").append(meeting.joinMeetingUrl).append('\n');
        }
        return text.toString();
    }
}
