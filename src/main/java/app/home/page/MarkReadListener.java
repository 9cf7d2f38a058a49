/*
 * Handles the reply to the request sent by PushMessageFragment.markRead. When the status is 0, the
 * reply's Message text carries the unread count, which is parsed and set as the app badge; any
 * other status is ignored.
 */
package app.home.page;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.android.agnetty.utils.LogUtil;
import com.alririx.shangfayun.pojo.http.AppResponse;

import app.badge.BadgeUtil;

public class MarkReadListener extends AgnettyFutureListener {

    public final PushMessageFragment fragment;

    public MarkReadListener(PushMessageFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public void onComplete(AgnettyResult result) {
        LogUtil.d("已标记为已读");

        AppResponse response = result.getAttach();
        if (response.Status == 0) {
            //设置badge数量
            PushMessageFragment f = this.fragment;
            try {
                // Non-numeric Message text only prints the stack trace and leaves the badge as it
                // was.
                int msgCount = Integer.parseInt(response.Message);
                BadgeUtil.setBadgeCount(f.activity, msgCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    }
}
