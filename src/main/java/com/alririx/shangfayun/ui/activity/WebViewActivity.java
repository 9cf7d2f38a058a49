/*
 * Holds the web page screen's state: the title and url to show, its views and a fullScreen flag.
 * toggleOrientation flips between landscape and portrait, and back presses walk the WebView's
 * history before leaving the screen.
 */
package com.alririx.shangfayun.ui.activity;

import android.content.pm.ActivityInfo;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 网页页面：显示 url 指向的文章或网页；网页中的视频全屏时放入 videoContainer 并横屏显示。
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * 标题
     */
    public String title;
    /**
     * 网页地址
     */
    public String url;

    public TextView titleView;
    public TextView backView;
    public WebView webView;
    /** 全屏视频的容器 */
    public FrameLayout videoContainer;

    /** 网页标题含 "error" 时置为 true，页面加载完后不再启用 WebView */
    public boolean fullScreen = false;

    /**
     * 在横屏和竖屏之间切换，视频进入和退出全屏时各调用一次。
     */
    public static void toggleOrientation(WebViewActivity activity) {
        // Any orientation other than landscape, including unspecified, switches to landscape. Two
        // calls therefore end in portrait rather than at the starting setting.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onBackPressed() {
        // A null webView, as before binding, falls through to the normal back behaviour.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
