/*
 * Binds the submission-success screen. onCreate registers this activity with its own notifier
 * around super.onCreate and then sets activity_success. That fires onViewChanged, which fills the
 * view fields, sets the title and makes both back and submit finish the activity. newBuilder gives
 * an IntentBuilder aimed at SuccessActivity_. Its startForResult asks for a result when the
 * context is an Activity and does a plain start otherwise.
 */
package com.alririx.shangfayun.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.alririx.shangfayun.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds activity_success; start it through newBuilder(), so this class, not the base, is launched.
 */
public final class SuccessActivity_ extends SuccessActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public static IntentBuilder newBuilder(Context context)
    {
        // Each call makes a new builder bound to the given context.
        return new IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews views)
    {
        titleView = (TextView) views.internalFindViewById(R.id.base_title);
        backView = (TextView) views.internalFindViewById(R.id.base_back);
        submitButton = (Button) views.internalFindViewById(R.id.submitBtn);
        titleView.setText("提交成功");
        backView.setVisibility(View.VISIBLE);
        // One listener is shared by both controls, so back and submit behave the same.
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
        // The previous notifier is saved so it can be put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what triggers onViewChanged and the bindings above.
        setContentView(R.layout.activity_success);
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
        // Notifying after each overload rebinds the fields to whatever content was just set.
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

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        public IntentBuilder(Context context)
        {
            // The target is fixed to SuccessActivity_, so starting this intent runs the binding
            // code in this class.
            super(context, SuccessActivity_.class);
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
