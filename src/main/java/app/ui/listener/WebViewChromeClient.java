/*
 * Connects WebView chrome events to the web page screen. Page titles go to its title view and
 * JavaScript alerts become native dialogs. Full-screen custom views such as video are swapped into
 * a separate container, with the orientation toggled on entry and again on exit.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.ui.activity.WebViewActivity;

public class WebViewChromeClient extends WebChromeClient {

    public final WebViewActivity activity;

    public WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title)) {
            // A title containing "error" in any letter case sets fullScreen and leaves the title
            // view unchanged. WebViewPageClient then does not re-enable the web view after the
            // load.
            if (title.toLowerCase().contains("error")) {
                activity.fullScreen = true;
            } else {
                // A title containing http is shown as blank text.
                if (title.contains("http")) {
                    title = "";
                }
                activity.titleView.setText(title);
            }
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.notice)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The alert is confirmed at once, so the script resumes without waiting for the dialog to
        // close, and returning true suppresses the default alert.
        jsResult.confirm();
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        WebViewActivity.toggleOrientation(activity);
        activity.webView.setVisibility(View.GONE);
        activity.videoContainer.setVisibility(View.VISIBLE);
        activity.videoContainer.addView(view);
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        WebViewActivity.toggleOrientation(activity);
        activity.webView.setVisibility(View.VISIBLE);
        activity.videoContainer.setVisibility(View.GONE);
        activity.videoContainer.removeAllViews();
        super.onHideCustomView();
    }
}
