/*
 * Binds the web page screen and fills title and url from the launching intent. onCreate reads the
 * extras, registers with its own notifier around super.onCreate, then sets activity_webview, which
 * runs onViewChanged. That method binds the views, configures the WebView, attaches the page,
 * chrome, long-click and close handlers, and loads url. setIntent rereads the extras into the
 * fields but reloads nothing. IntentBuilder targets WebViewActivity_, and withUrl sets its url
 * extra.
 */
package com.alririx.shangfayun.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.ui.listener.WebViewChromeClient;
import app.ui.listener.WebViewCloseListener;
import app.ui.listener.WebViewLongClickListener;
import app.ui.listener.WebViewPageClient;

import com.alririx.shangfayun.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds activity_webview and reads the extras "title" and "url"; start it through newBuilder(),
 * so this class, not the base, is launched.
 */
public final class WebViewActivity_ extends WebViewActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public static IntentBuilder newBuilder(Context context)
    {
        return new IntentBuilder(context);
    }

    /**
     * Runs after the layout is set; an empty url closes the screen instead of loading.
     */
    @Override
    public void onViewChanged(HasViews views)
    {
        titleView = (TextView) views.internalFindViewById(R.id.base_title);
        backView = (TextView) views.internalFindViewById(R.id.base_back);
        webView = (WebView) views.internalFindViewById(R.id.webView);
        videoContainer = (FrameLayout) views.internalFindViewById(R.id.videoContainer);
        // title is null when the extra was absent, which leaves the title view empty.
        titleView.setText(title);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new WebViewCloseListener(this));
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on for pages that need scripts and local storage.
        // Wide viewport with overview mode zooms the page out to fit the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewPageClient(this));
        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.setOnLongClickListener(new WebViewLongClickListener(this));
        // A missing and an empty url extra both end here. finish only asks for the close, so
        // onCreate still completes.
        if (TextUtils.isEmpty(url))
        {
            finish();
        } else
        {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before setContentView fires view binding, which uses title and url.
        loadIntentExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_webview);
    }

    public final void loadIntentExtras()
    {
        // getExtras is null for an intent with no extras, and then title and url keep their
        // values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // Each key is checked separately, so a newer intent carrying only url keeps the
            // earlier title instead of clearing it.
            if (bundle.containsKey("title"))
                title = bundle.getString("title");
            if (bundle.containsKey("url"))
                url = bundle.getString("url");
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Keeps title and url in step with the latest intent, but the views and page are not
        // refreshed here.
        loadIntentExtras();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        public IntentBuilder(Context context)
        {
            // The target is fixed to WebViewActivity_, so starting this intent runs the extras
            // reading and binding above.
            super(context, WebViewActivity_.class);
        }

        public IntentBuilder withUrl(String url)
        {
            // Uses the same "url" key that loadIntentExtras reads. A title would be set through
            // extra with the key "title".
            return super.extra("url", url);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // Only an Activity can receive a result. From any other context the request code is
            // dropped and the activity is simply started.
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else
            {
                context.startActivity(intent, null);
            }
            return new PostActivityStarter(context);
        }
    }
}
