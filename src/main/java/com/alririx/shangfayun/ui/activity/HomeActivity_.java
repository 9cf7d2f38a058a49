/*
 * Subclass that binds HomeActivity's views once content is set and then starts the tabs. onCreate
 * swaps in its own OnViewChangedNotifier, registers itself, reads the "home_tab" extra into
 * pendingTab, runs the parent onCreate and restores the previous notifier. The setContentView call
 * that follows fires notifyViewChanged, which calls onViewChanged. onViewChanged finds the tab
 * host, builds the tabs, selects any pending tab and posts a RequestCheckVersion event.
 */
package com.alririx.shangfayun.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTabHost;

import com.android.agnetty.utils.LogUtil;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.event.RequestCheckVersion;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.greenrobot.eventbus.EventBus;

public final class HomeActivity_ extends HomeActivity implements HasViews, OnViewChangedListener
{
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    {
        new HashMap();
    }

    public HomeActivity_()
    {
    }

    public <T extends View> T internalFindViewById(int id)
    {
        return (T) super.findViewById(id);
    }

    public void onViewChanged(HasViews finder)
    {
        super.rootLayout = finder.internalFindViewById(R.id.rootLayout);
        // Uses the platform id android.R.id.tabhost, so the layout's FragmentTabHost must carry
        // that id.
        super.tabHost = ((FragmentTabHost) finder.internalFindViewById(android.R.id.tabhost));

        LogUtil.d("====================+" + this.tabHost.getCurrentTab());

        super.setupTabs();

        // A "home_tab" extra of 2, for example, opens the 需求 tab; with no extra pendingTab stays
        // -1 and the first tab stays selected.
        if (this.pendingTab != -1)
        {
            this.tabHost.setCurrentTab(this.pendingTab);
        }


        // The version check is requested only after the tabs have been built.
        EventBus.getDefault().post(new RequestCheckVersion());
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // The current OnViewChangedNotifier is swapped to this activity's injector for the super call and
        // restored afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        readIntentExtras();

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);

        // setContentView triggers onViewChanged, so views are bound only after super.onCreate has
        // registered this activity with EventBus.
        setContentView(R.layout.activity_home);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged(this);
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        this.viewInjector.notifyViewChanged(this);
    }

    public final void readIntentExtras()
    {
        Bundle extras = getIntent().getExtras();
        if (extras == null)
        {
            return;
        }
        // getInt runs only when the key exists; without the key, pendingTab keeps its current
        // value.
        if (extras.containsKey("home_tab"))
        {
            this.pendingTab = extras.getInt("home_tab");
        }
    }

    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // A new intent updates pendingTab, which is applied to the tab host only inside
        // onViewChanged.
        readIntentExtras();
    }


}
