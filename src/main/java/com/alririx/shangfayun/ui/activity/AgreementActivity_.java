/*
 * Wires up AgreementActivity. onCreate reads title and url from the intent extras, and setting the
 * layout then triggers onViewChanged through the notifier. onViewChanged looks up the title, back
 * button and web view, shows the title and configures the web view's settings and listeners. It
 * then loads url, or finishes when url is empty. Each setContentView variant notifies the
 * listeners, so views are bound right after any layout is set.
 */
package com.alririx.shangfayun.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.ui.listener.AgreementChromeClient;
import app.ui.listener.AgreementCloseListener;
import app.ui.listener.AgreementLongClickListener;
import app.ui.listener.AgreementWebViewClient;

import com.alririx.shangfayun.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AgreementActivity_ extends AgreementActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per instance; it calls onViewChanged each time setContentView runs.
     */
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews views)
    {
        titleView = (TextView)views.internalFindViewById(R.id.base_title);
        backButton = (TextView)views.internalFindViewById(R.id.base_back);
        webView = (WebView)views.internalFindViewById(R.id.webview);
        // title is null if the intent had no title extra.
        titleView.setText(title);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new AgreementCloseListener(this));
        android.webkit.WebSettings websettings = webView.getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH);
        // Cache mode 2 is WebSettings.LOAD_NO_CACHE, so the page is fetched from the network
        // rather than from the cache.
        websettings.setCacheMode(2);
        websettings.setDomStorageEnabled(true);
        websettings.setDatabaseEnabled(false);
        webView.setWebViewClient(new AgreementWebViewClient(this));
        webView.setWebChromeClient(new AgreementChromeClient(this));
        webView.setOnLongClickListener(new AgreementLongClickListener(this));
        // Checked after the listeners are attached; an empty or missing url closes the screen
        // instead of loading.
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
        OnViewChangedNotifier notifier = viewInjector;
        // Makes this instance's notifier current so the registration on the next line lands on it;
        // the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the layout is set, so title and url are ready when onViewChanged
        // runs.
        loadIntentExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last, after the notifier is restored; the overridden setContentView then triggers
        // onViewChanged.
        setContentView(R.layout.activity_agreement);
    }

    public final void loadIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // Keys missing from the extras leave the fields unchanged.
        if (bundle != null)
        {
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
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        // Keeps title and url in step with the newest intent, but the page already loaded is not
        // reloaded here.
        super.setIntent(intent);
        loadIntentExtras();
    }

    public AgreementActivity_()
    {
        new HashMap();
    }
}
