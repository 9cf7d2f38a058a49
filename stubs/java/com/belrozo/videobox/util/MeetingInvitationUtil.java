// Stand-in for the conference SDK host (not rebuilt): the engine's invitation text builder.
package com.belrozo.videobox.util;

import android.content.Context;

public class MeetingInvitationUtil {

    public static String buildEmailInvitationContent(Context context, Object meeting, boolean withTime) {
        return String.valueOf(meeting);
    }
}
