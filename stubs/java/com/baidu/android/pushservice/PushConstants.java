// Stand-in for the Baidu Cloud Push SDK (com.baidu.android.pushservice), a plain stand-in written
// for this project, not the real SDK: there is no push service behind it.
package com.baidu.android.pushservice;

/**
 * LOGIN_TYPE_API_KEY is what the app passes to PushManager.startWork. The actions and extras are
 * the contract of this stand-in's PushMessageReceiver: an intent built with them (by a test, or
 * by whatever delivers pushes) reaches the matching callback.
 */
public class PushConstants {

    public static final int LOGIN_TYPE_API_KEY = 0;

    /** Result of a PushManager call; EXTRA_METHOD says which. */
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    /** A pass-through message: EXTRA_PUSH_MESSAGE_STRING and EXTRA_EXTRA. */
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    /** A notification was shown: EXTRA_NOTIFICATION_TITLE, EXTRA_NOTIFICATION_CONTENT, EXTRA_EXTRA. */
    public static final String ACTION_NOTIFICATION_ARRIVED = "com.baidu.android.pushservice.action.notification.ARRIVED";
    /** A notification was tapped: the same extras as ACTION_NOTIFICATION_ARRIVED. */
    public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

    public static final String EXTRA_METHOD = "method";
    public static final String METHOD_BIND = "method_bind";
    public static final String METHOD_UNBIND = "method_unbind";
    public static final String METHOD_SET_TAGS = "method_set_tags";
    public static final String METHOD_DEL_TAGS = "method_del_tags";
    public static final String METHOD_LIST_TAGS = "method_listtags";

    /** int, 0 for success. */
    public static final String EXTRA_ERROR_CODE = "error_msg";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_REQUEST_ID = "request_id";
    /** ArrayList&lt;String&gt;: the tags that were set, deleted or listed. */
    public static final String EXTRA_TAGS = "tags";
    /** ArrayList&lt;String&gt;: the tags that failed. */
    public static final String EXTRA_FAIL_TAGS = "fail_tags";

    public static final String EXTRA_PUSH_MESSAGE_STRING = "message_string";
    public static final String EXTRA_NOTIFICATION_TITLE = "notification_title";
    public static final String EXTRA_NOTIFICATION_CONTENT = "notification_content";
    /** The custom content: empty or a JSON string. */
    public static final String EXTRA_EXTRA = "extra_extra_custom_content";
}
