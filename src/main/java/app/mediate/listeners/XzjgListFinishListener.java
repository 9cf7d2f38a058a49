/*
 * Click handler that finishes the XzjgList activity without setting a result, so the attached view
 * simply closes that screen.
 */
package app.mediate.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.mediate_service.XzjgListActivity;

/**
 * 结束当前页面
 */
public class XzjgListFinishListener implements View.OnClickListener {

    private final XzjgListActivity activity;

    public XzjgListFinishListener(XzjgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
