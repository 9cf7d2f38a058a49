// Stand-in for the Baidu Cloud Push SDK (com.baidu.android.pushservice), a plain stand-in written
// for this project, not the real SDK: there is no push service behind it.
package com.baidu.android.pushservice;

/** The look of push notifications; subclassed by the app. Holds the values only. */
public class PushNotificationBuilder {

    protected int mStatusbarIcon;
    protected int mNotificationFlags;
    protected int mNotificationDefaults;

    public void setStatusbarIcon(int icon) {
        mStatusbarIcon = icon;
    }

    public void setNotificationFlags(int flags) {
        mNotificationFlags = flags;
    }

    public void setNotificationDefaults(int defaults) {
        mNotificationDefaults = defaults;
    }
}
