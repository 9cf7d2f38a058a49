/*
 * Web view client for AgreementActivity. It disables the web view while a page loads, re-enables
 * it afterwards unless the page was flagged as an error, and keeps http and https links inside the
 * same view.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.agnetty.utils.LogUtil;
import com.alririx.shangfayun.ui.activity.AgreementActivity;

public class AgreementWebViewClient extends WebViewClient {

    public final AgreementActivity activity;

    public AgreementWebViewClient(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap icon) {
        activity.webView.setEnabled(false);
        super.onPageStarted(view, url, icon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // activity.loaded is set by AgreementChromeClient when the title contains "error"; in that
        // case the view stays disabled.
        if(! activity.loaded) {
            activity.webView.setEnabled(true);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.d("url    :" + url);
        Uri uri = Uri.parse(url);
        // contains matches both http and https; any other scheme returns false, so the WebView
        // handles it itself.
        String scheme = uri.getScheme().toLowerCase();
        if(scheme.contains("http")) {
            view.loadUrl(url);
            return true;
        }
        return false;
    }

}
