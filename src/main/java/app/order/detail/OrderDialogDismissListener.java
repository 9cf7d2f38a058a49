/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed; the stored
 * activity takes no part in the click.
 */
package app.order.detail;

import android.content.DialogInterface;

import com.alririx.shangfayun.ui.activity.order.OrderDetailActivity;

public class OrderDialogDismissListener implements DialogInterface.OnClickListener {
    public final OrderDetailActivity activity;

    public OrderDialogDismissListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
