/*
 * Forwards every click to the static WebActivity.handleClick with the activity given at
 * construction; the clicked view is not used.
 */
package app.client.common.ui.listener.page;

import android.view.View;

import com.alririx.shangfayun.ui.activity.common.WebActivity;

/**
 * 网页页面点击响应
 */
public class WebClickListener implements View.OnClickListener {
    // 网页页面
    public final WebActivity activity;

    /**
     * 构造函数
     *
     * @param activity 网页页面
     */
    public WebClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebActivity.handleClick(activity);
    }
}
