/*
 * Click handler that returns the selected committees to the caller under the extra key "person"
 * with RESULT_OK, then closes the list screen.
 */
package app.mediate.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alririx.shangfayun.ui.activity.mediate_service.XzjgListActivity;

/**
 * 返回选择结果并结束当前页面
 */
public class XzjgListConfirmListener implements View.OnClickListener {

    private final XzjgListActivity activity;

    public XzjgListConfirmListener(XzjgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        it.putExtra("person", XzjgListActivity.getSelectedCommittees(activity));
        // The result is set before finish so the caller receives it.
        activity.setResult(Activity.RESULT_OK, it);
        activity.finish();
    }
}
