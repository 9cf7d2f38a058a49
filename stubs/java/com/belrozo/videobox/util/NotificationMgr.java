// Stand-in for the conference SDK host (not rebuilt): the engine's notifications.
package com.belrozo.videobox.util;

import android.content.Context;

/** This host posts no notifications; what would be shown is kept. */
public class NotificationMgr {
    public static int loginExpiredType = -1;
    public static int messageNotificationsRemoved;

    public static void showLoginExpiredNotification(Context context, int loginType) {
        loginExpiredType = loginType;
    }

    public static void removeMessageNotificationMM(Context context) {
        messageNotificationsRemoved++;
    }
}
