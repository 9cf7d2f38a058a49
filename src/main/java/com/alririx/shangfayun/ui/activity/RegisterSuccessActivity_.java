/*
 * Binds the registration-success screen. onCreate registers this activity with its own notifier
 * around super.onCreate, then sets activity_register_success, which runs onViewChanged. That
 * method fills the base class's view fields, sets the title and shows the mobile number of
 * AppGlobal.mUser when a user is set. It also makes both the back view and the submit button close
 * the screen. Every setContentView overload repeats the binding.
 */
package com.alririx.shangfayun.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.AppGlobal;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds activity_register_success and shows the phone of the user just registered.
 */
public final class RegisterSuccessActivity_ extends RegisterSuccessActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews views)
    {
        titleView = (TextView) views.internalFindViewById(R.id.base_title);
        backView = (TextView) views.internalFindViewById(R.id.base_back);
        messageView = (TextView) views.internalFindViewById(R.id.text1);
        submitButton = (Button) views.internalFindViewById(R.id.submitBtn);
        titleView.setText("注册成功");
        // With no user set, messageView keeps whatever text the layout gives it.
        if (AppGlobal.mUser != null)
        {
            messageView.setText("手机号 " + AppGlobal.mUser.Mobile + " 注册成功，已为您登录");
        }
        backView.setVisibility(View.VISIBLE);
        // One listener serves both controls, so back and submit both just finish the activity.
        View.OnClickListener close = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        };
        backView.setOnClickListener(close);
        submitButton.setOnClickListener(close);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Only this activity's notifier is current while the base class runs its setup, and the
        // saved one is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_register_success);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Returns null when the id is absent from the current content view.
        return findViewById(i);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifying after each overload keeps the fields pointing at the views of the latest
        // content.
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
}
