package app.core.base.push;

import com.baidu.android.pushservice.PushNotificationBuilder;

/**
 * The app's push notification style; AppApplication sets its icon, flags and defaults.
 */
public class NotificationBuilder extends PushNotificationBuilder {

    /**
     * No setup here: AppApplication sets the icon, flags and defaults after building it.
     */
    public NotificationBuilder() {
        super();
    }
}
