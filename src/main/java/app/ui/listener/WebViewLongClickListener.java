package app.ui.listener;

import android.view.View;

import com.alririx.shangfayun.ui.activity.WebViewActivity;

/**
 * Swallows long presses on the WebView so they trigger no default action.
 */
public class WebViewLongClickListener implements View.OnLongClickListener {

    public final WebViewActivity activity;

    public WebViewLongClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // consume the long press so no context menu appears
        return true;
    }
}
