/*
 * Network callback for an order operation on the detail screen. On status 0 it posts an
 * OrderOperationEvent on the default EventBus and has the activity reload its details. Any other
 * status toasts the server's message, and a failed request toasts a data-load-failure text.
 */
package app.order.detail;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.pojo.event.OrderOperationEvent;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.order.OrderDetailActivity;

import app.util2.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderRefreshListener extends AgnettyFutureListener {
    public final OrderDetailActivity activity;

    public OrderRefreshListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(AgnettyResult result) {
        AppResponse response = result.getAttach();
        if (response.Status == 0) {
            // The event is posted before reloadDetail is called, so subscribers are told of the
            // change first.
            EventBus.getDefault().post(new OrderOperationEvent());
            OrderDetailActivity.reloadDetail(activity);
        } else {
            // A refusal (for example an order that is not the user's) shows the server message.
            AppUtils.showToast(activity, response.Message);
        }
    }

    @Override
    public void onException(AgnettyResult result) {
        AppUtils.showToast(activity, "数据加载失败");
    }
}
