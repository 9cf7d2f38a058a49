package com.alririx.shangfayun.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.android.agnetty.utils.LogUtil;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.event.BaiDuPushBindEvent;
import com.alririx.shangfayun.pojo.event.ClickMessageEvent;
import com.alririx.shangfayun.pojo.event.NewMessageEvent;
import com.alririx.shangfayun.pojo.http.AppRequest;

import app.push.PushReadListener;

import app.badge.BadgeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends PushMessageReceiver {

    /** TAG to Log */
    public static final String TAG = MyPushMessageReceiver.class.getSimpleName();

    /**
     * 绑定请求的结果回调，成功时保存 user id 和 channel id。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            绑定接口返回值，0 - 成功
     * @param appid
     *            应用id
     * @param userId
     *            应用user id
     * @param channelId
     *            应用channel id
     * @param requestId
     *            向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        LogUtil.d(TAG + responseString);
        if (errorCode == 0) {
            // Only a successful bind (errorCode 0) stores the ids and posts the bind event;
            // failures are only logged.
            AppGlobal.mBaiDuUserId = userId;
            AppGlobal.mBaiDuChannelId = channelId;
            EventBus.getDefault().post(new BaiDuPushBindEvent());
        }
    }

    /**
     * delTags() 的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param successTags
     *            成功删除的tag
     * @param failTags
     *            删除失败的tag
     * @param requestId
     *            请求id
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> successTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + successTags + " failTags=" + failTags
                + " requestId=" + requestId;
        LogUtil.d(TAG + responseString);
    }

    /**
     * listTags() 的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param tags
     *            当前应用设置的所有tag。
     * @param requestId
     *            请求id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        LogUtil.d(TAG + responseString);
    }

    /**
     * 接收透传消息的函数。
     *
     * @param context
     *            上下文
     * @param message
     *            推送的消息
     * @param customContentString
     *            自定义内容,为空or json字符串
     */
    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        String messageString = "透传消息 message=\"" + message
                + "\" customContentString=" + customContentString;
        LogUtil.d(TAG + messageString);

        // Parse errors are printed and dropped; the parsed value is not used.
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContentString);
                String myvalue = null;
                if (!customJson.isNull("mykey")) {
                    myvalue = customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 接收通知到达的函数。
     *
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "onNotificationArrived  title=\"" + title
                + "\" description=\"" + description + "\" customContent="
                + customContentString;
        LogUtil.d(TAG + notifyString);
        NewMessageEvent event = new NewMessageEvent();
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            String myvalue = null;
            try {
                customJson = new JSONObject(customContentString);

                if (customJson.has("mykey")) {
                    myvalue = customJson.getString("mykey");
                }
                // The badge is set only when the JSON has a "badge" key; getInt throws if it is
                // not numeric, skipping the update.
                if (customJson.has("badge")) {
                    int badger = customJson.getInt("badge");
                    event.badger = badger;
                    // 设置桌面角标数
                    BadgeUtil.setBadgeCount(context, badger);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Posted after parsing, carrying the badge count when there is one; subscribers are
        // notified even when the custom content is empty or malformed.
        EventBus.getDefault().post(event);
    }

    /**
     * 接收通知点击的函数。
     *
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        LogUtil.d(TAG + notifyString);
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContentString);

                // A notification without MessID skips the read call but still posts the click
                // event below.
                if (customJson.has("MessID")) {
                    String messageId = customJson.getString("MessID");

                    // 标记消息已读
                    AppRequest request = new AppRequest.Build("Custom/Push/Look.ashx")
                            .addParam("ids", messageId)
                            .create();
                    // Marks the message read on the server; the receiver itself is passed to the
                    // listener.
                    new HttpFormFuture.Builder(context)
                            .setData(request)
                            .setListener(new PushReadListener(this, context))
                            .execute();
                }
                // Not posted when the content is empty or fails to parse.
                EventBus.getDefault().post(new ClickMessageEvent());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * setTags() 的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param sucessTags
     *            设置成功的tag
     * @param failTags
     *            设置失败的tag
     * @param requestId
     *            请求id
     */
    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        LogUtil.d(TAG + responseString);
    }

    /**
     * 解绑的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param requestId
     *            请求id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        LogUtil.d(TAG + responseString);
    }
}
