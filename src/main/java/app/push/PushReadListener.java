/*
 * Callback for the request that marks a push message as read. It logs completion, and on status 0
 * it treats the response Message as the unread count and sets the launcher badge to that number.
 * The receiver passed to the constructor is not kept.
 */
package app.push;

import android.content.Context;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.android.agnetty.utils.LogUtil;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.receiver.MyPushMessageReceiver;

import app.badge.BadgeUtil;

/**
 * 推送消息向服务器登记已读状态后的回调监听器
 */
public class PushReadListener extends AgnettyFutureListener {

    public final Context context;

    public PushReadListener(MyPushMessageReceiver receiver, Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(AgnettyResult result) {
        LogUtil.d("已标记为已读");

        AppResponse response = result.getAttach();
        if(response.Status == 0) {
            try {
                // A Message that is not a whole number throws NumberFormatException, which is
                // printed and leaves the badge unchanged.
                int count = Integer.parseInt(response.Message);
                BadgeUtil.setBadgeCount(context, count);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

}
