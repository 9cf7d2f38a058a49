/*
 * Shows a web page with a progress bar and a title taken from the page. http and https navigation
 * stays in the WebView, while other links and downloads go through openExternal to the system.
 * Both the system back key and handleClick step back through the page history before closing the
 * screen. The inner classes act only once installed on webView as its client, chrome client,
 * download listener and script interface.
 */
package com.alririx.shangfayun.ui.activity.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 网页页面：显示 url 指向的网页，页面可通过 "elvshi" 接口关闭本页面，下载链接交给系统处理。
 */
public class WebActivity extends AppCompatActivity {

    /** 网页地址 */
    public String url;

    public TextView titleView;
    public TextView backView;
    public ProgressBar progressView;
    public WebView webView;

    /**
     * 返回按钮：网页能后退时后退，否则关闭页面。
     */
    public static void handleClick(WebActivity activity) {
        // webView must be bound before back is handled. canGoBack is true only when the history
        // holds an earlier page.
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onBackPressed() {
        handleClick(this);
    }

    /**
     * 以系统程序打开链接（浏览器、拨号、下载等），没有能处理的程序时忽略。
     */
    public void openExternal(String link) {
        try {
            // Uri.parse does not check the link. Any failure to find a handler surfaces as the
            // exception below, so the page stays open.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            // 没有能打开该链接的程序
        }
    }

    /** http(s) 链接留在本页面，其他链接交给系统 */
    public class ViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown at each navigation start and hidden at its finish, alongside the progress
            // updates from ChromeClient.
            progressView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressView.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String scheme = Uri.parse(url).getScheme();
            // The prefix test ignores case, so "HTTP" and "https" load in the WebView. Other
            // schemes such as "tel", and links with no scheme, go to openExternal.
            if (scheme != null && scheme.toLowerCase().startsWith("http")) {
                return false;
            }
            openExternal(url);
            return true;
        }
    }

    /** 显示加载进度和网页标题 */
    public class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressView.setProgress(newProgress);
            // At 40 the bar shows 40 percent, and at 100 it is hidden.
            progressView.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles and titles containing "http", such as a bare address, leave the current
            // title in place.
            if (!TextUtils.isEmpty(title) && !title.contains("http")) {
                titleView.setText(title);
            }
        }
    }

    /** 下载链接交给系统（浏览器或下载管理器） */
    public class DownloadHandler implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            // Only the url is passed on. User agent, content disposition, MIME type and length are
            // unused, so the handling app decides how to fetch it.
            openExternal(url);
        }
    }

    /** 网页中以 elvshi.close() 关闭本页面 */
    public class JsInterface {

        @JavascriptInterface
        public void close() {
            // Script interface calls arrive off the main thread, so finish is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }
}
