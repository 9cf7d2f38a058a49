/*
 * Disables the web view while a page loads and re-enables it when loading finishes, unless the
 * chrome client has set fullScreen after an error title.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.agnetty.utils.LogUtil;
import com.alririx.shangfayun.ui.activity.WebViewActivity;

public class WebViewPageClient extends WebViewClient {

    public final WebViewActivity activity;

    public WebViewPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.webView.setEnabled(false);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!activity.fullScreen) {
            activity.webView.setEnabled(true);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.d("url    :" + url);
        // Links whose scheme contains http, which covers http and https, load in this same view.
        // Other schemes return false and are left to the WebView's default handling.
        if (Uri.parse(url).getScheme().toLowerCase().contains("http")) {
            view.loadUrl(url);
            return true;
        } else {
            return false;
        }
    }
}
