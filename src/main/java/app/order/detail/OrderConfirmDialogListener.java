/*
 * Dialog button handler that calls OrderDetailActivity.revokeRequire for the stored activity and
 * then dismisses the dialog, whichever button triggered it.
 */
package app.order.detail;

import android.content.DialogInterface;

import com.alririx.shangfayun.ui.activity.order.OrderDetailActivity;

public class OrderConfirmDialogListener implements DialogInterface.OnClickListener {
    public final OrderDetailActivity activity;

    public OrderConfirmDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OrderDetailActivity.revokeRequire(activity);
        dialog.dismiss();
    }
}
