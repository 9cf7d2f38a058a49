// Stand-in for the conference SDK host (not rebuilt): the engine's meeting helpers.
package com.belrozo.videobox.util;

import android.content.Context;

public class ZmPtUtils {

    public static boolean isRequiredPasswordForUpdateMeeting(boolean canJoinBeforeHost, boolean usePmi) {
        return canJoinBeforeHost || usePmi;
    }

    /** 0 = computer audio, the engine's default when there is no profile. */
    public static int getMeetingDefaultAudioOption(Object profile, Object meeting) {
        return 0;
    }

    public static void joinMeeting(Context context, Object meeting) {
    }
}
