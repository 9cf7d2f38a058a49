/*
 * Binds WebActivity's views, configures its WebView and loads the page named by the "url" intent
 * extra. onCreate installs this instance's notifier, registers itself as a listener and reads the
 * extras before super.onCreate, then restores the previous notifier. The later setContentView call
 * fires notifyViewChanged, which runs onViewChanged. The order matters: url has to be read before
 * onViewChanged calls loadUrl. Callers launch the screen through the nested IntentBuilder.
 */
package com.alririx.shangfayun.ui.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import app.client.common.ui.listener.page.WebClickListener;

import com.alririx.shangfayun.R;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebActivity_ extends WebActivity
    implements HasViews, OnViewChangedListener {
    /**
     * Holds the listeners registered during onCreate. Each setContentView overload fires it, so
     * onViewChanged runs once the layout exists.
     */
    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews finder) {
        this.titleView = finder.internalFindViewById(R.id.base_title);
        this.backView = finder.internalFindViewById(R.id.base_back);
        this.progressView = finder.internalFindViewById(R.id.progressView);
        this.webView = finder.internalFindViewById(R.id.webView);
        backView.setVisibility(View.VISIBLE);
        // Back presses in the title bar go to WebClickListener, which is given this activity.
        backView.setOnClickListener(new WebClickListener(this));
        progressView.setVisibility(View.GONE);
        WebSettings settings = webView.getSettings();
        // JavaScript has to be on for page scripts, including their calls into the interface added
        // below.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // A wide viewport together with overview mode lays the page out at full width, zoomed out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebActivity.ViewClient());
        webView.setWebChromeClient(new WebActivity.ChromeClient());
        webView.setDownloadListener(new WebActivity.DownloadHandler());
        // Page scripts reach the JsInterface object under the global name "elvshi".
        webView.addJavascriptInterface(new WebActivity.JsInterface(), "elvshi");
        webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier injectHelper = this.injectionHelper;
        // replaceNotifier returns the notifier it replaced. It is kept here so it can be restored
        // once super.onCreate has run.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout fires the notifier, which runs onViewChanged and starts loading url.
        setContentView(R.layout.acitivity_web);
    }

    public WebActivity_() {
        new HashMap<>();
    }

    public static IntentBuilder contextBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * url changes only when the extra is present; otherwise the field keeps its current value.
     */
    public final void loadIntentExtras() {
        Intent intent_ = this.getIntent();
        Bundle extras = intent_.getExtras();
        if (extras != null && extras.containsKey("url")) {
            this.url = extras.getString("url");
        }

    }

    /**
     * The unchecked cast takes the caller's expected type, so a mismatched view surfaces as a
     * ClassCastException where the result is assigned.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) (this.findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injectionHelper.notifyViewChanged(this);
    }

    /**
     * A replacing intent re-reads its extras, so url follows the newest intent.
     */
    @Override
    public void setIntent(Intent intent_) {
        super.setIntent(intent_);
        loadIntentExtras();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, WebActivity_.class);
        }

        /**
         * From an Activity context, ActivityCompat starts the screen so the result comes back to
         * that activity. Any other context gets a plain start, which drops requestCode and returns
         * no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                Activity activity_ = (Activity) context;
                ActivityCompat.startActivityForResult(activity_, intent, requestCode, null);
            } else {
                context.startActivity(intent, null);
            }
            return new PostActivityStarter(context);
        }
    }
}
