// Stand-in for the Baidu Cloud Push SDK (com.baidu.android.pushservice), a plain stand-in written
// for this project, not the real SDK: there is no push service behind it.
package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Keeps the state the app asks about. With no push service here, startWork binds nowhere, so no
 * bind result (and no channel id) and no tag list ever comes back to the receiver.
 */
public class PushManager {

    private static boolean sEnabled;
    private static PushNotificationBuilder sNotificationBuilder;

    public static void startWork(Context context, int loginType, String apiKey) {
        sEnabled = true;
    }

    public static boolean isPushEnabled(Context context) {
        return sEnabled;
    }

    public static void setDefaultNotificationBuilder(Context context, PushNotificationBuilder builder) {
        sNotificationBuilder = builder;
    }

    public static void listTags(Context context) {
        // No service to ask: nothing comes back.
    }
}
