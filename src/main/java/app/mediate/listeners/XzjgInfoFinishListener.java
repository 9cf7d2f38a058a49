/*
 * Click handler that finishes the XzjgInfo activity passed to its constructor, so the attached
 * view closes that screen.
 */
package app.mediate.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.mediate_service.XzjgInfoActivity;

/**
 * 结束当前页面
 */
public class XzjgInfoFinishListener implements View.OnClickListener {

    private final XzjgInfoActivity activity;

    public XzjgInfoFinishListener(XzjgInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
