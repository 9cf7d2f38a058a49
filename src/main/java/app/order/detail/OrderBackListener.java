/*
 * Click handler that closes the order detail screen by finishing the activity passed to its
 * constructor.
 */
package app.order.detail;

import android.view.View;

import com.alririx.shangfayun.ui.activity.order.OrderDetailActivity;

public class OrderBackListener implements View.OnClickListener {
    public final OrderDetailActivity activity;

    public OrderBackListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
