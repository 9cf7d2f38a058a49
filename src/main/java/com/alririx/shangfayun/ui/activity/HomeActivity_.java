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

import k.a.a.d.a;
import k.a.a.d.b;
import k.a.a.d.c_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclass that inflates the layout, binds views, reads the intent extras and then builds the
 * tabs.
 */
public final class HomeActivity_ extends HomeActivity implements a, b
{
    public final c_2 viewInjector = new c_2();

    {
        new HashMap();
    }

    public HomeActivity_()
    {
    }

    public <T extends View> T n(int id)
    {
        return (T) super.findViewById(id);
    }

    /**
     * Runs once the content view is set; tabHost must be bound before setupTabs is called.
     */
    public void F(a finder)
    {
        super.rootLayout = finder.n(R.id.rootLayout);
        super.tabHost = ((FragmentTabHost) finder.n(android.R.id.tabhost));

        LogUtil.d("====================+" + this.tabHost.getCurrentTab());

        super.setupTabs();

        // pendingTab comes from the "home_tab" extra, read before the layout is set.
        if (this.pendingTab != -1)
        {
            this.tabHost.setCurrentTab(this.pendingTab);
        }


        // Asks for a version check only after the tabs exist, so a NewVersionEvent can show its
        // dialog over a complete screen.
        EventBus.getDefault().post(new RequestCheckVersion());
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // The shared static c_2.b is swapped to this activity's injector for the super call and
        // restored afterwards.
        c_2 previousInjector = c_2.b;
        c_2.b = this.viewInjector;
        c_2.b(this);

        readIntentExtras();

        super.onCreate(savedInstanceState);
        c_2.b = previousInjector;

        setContentView(R.layout.activity_home);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        this.viewInjector.a(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        this.viewInjector.a(this);
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        this.viewInjector.a(this);
    }

    public final void readIntentExtras()
    {
        Bundle extras = getIntent().getExtras();
        if (extras == null)
        {
            return;
        }
        if (extras.containsKey("home_tab"))
        {
            this.pendingTab = extras.getInt("home_tab");
        }
    }

    /**
     * A new intent can change the tab to open, so the extras are read again.
     */
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        readIntentExtras();
    }


}
