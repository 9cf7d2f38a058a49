/*
 * Network callback for an order request on the detail screen. A status of 0 makes the activity
 * show its submitted dialog, any other status toasts the server's message, and a failed request
 * toasts a data-load-failure text. It never shows or hides a progress indicator.
 */
package app.order.detail;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.order.OrderDetailActivity;

import app.util2.AppUtils;

public class OrderLoadListener extends AgnettyFutureListener {
    public final OrderDetailActivity activity;

    public OrderLoadListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(AgnettyResult result) {
        AppResponse response = result.getAttach();
        if (response.Status == 0) {
            OrderDetailActivity.showSubmittedDialog(activity);
        } else {
            AppUtils.showToast(activity, response.Message);
        }
    }

    @Override
    public void onException(AgnettyResult result) {
        AppUtils.showToast(activity, "数据加载失败");
    }
}
