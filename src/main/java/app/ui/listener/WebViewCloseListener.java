/*
 * Closes the web page screen by finishing the activity it was built with whenever the attached
 * view is clicked.
 */
package app.ui.listener;

import android.view.View;

import com.alririx.shangfayun.ui.activity.WebViewActivity;

public class WebViewCloseListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebViewCloseListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
