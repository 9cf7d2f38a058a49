/*
 * Click handler that finishes the held IntegralListActivity.
 */
package app.ui.listener2;

import android.view.View;

import com.alririx.shangfayun.ui.activity.personal.IntegralListActivity;

public class IntegralListCloseListener implements View.OnClickListener {

    public final IntegralListActivity activity;

    public IntegralListCloseListener(IntegralListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
