/*
 * Completes AboutActivity by binding its views once the layout is set. onCreate makes the injector
 * the current notifier while registering this activity as its listener, runs the parent's
 * onCreate, restores the previous notifier and only then sets the layout. Every setContentView
 * overload notifies the injector, which calls onViewChanged to fill the fields, attach the click
 * handlers and set the texts. IntentBuilder starts the screen from a fragment.
 */
package com.alririx.shangfayun.ui.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.listener2.CallPhoneListener;
import app.ui.listener2.FinishActivityListener;
import app.util2.AppUtils;

import com.alririx.shangfayun.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Concrete About screen: binds the views and wires the version, phone and link actions.
 */
public final class AboutActivity_ extends AboutActivity implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration has to happen while the injector is the current notifier, so that this
        // activity is attached to its own injector.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent's onCreate, so the view fields are still null while
        // AboutActivity.onCreate runs.
        setContentView(R.layout.activity_about);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        rootLayout = finder.internalFindViewById(R.id.rootLayout);
        titleView = finder.internalFindViewById(R.id.base_title);
        backView = finder.internalFindViewById(R.id.base_back);
        versionView = finder.internalFindViewById(R.id.version);
        phoneView = finder.internalFindViewById(R.id.phone);
        linksView = finder.internalFindViewById(R.id.links);
        View updateSpan = finder.internalFindViewById(R.id.span1Bg);
        View phoneSpan = finder.internalFindViewById(R.id.span2Bg);
        // The update and phone rows may be missing from the layout. The title, back, version,
        // phone and links views are used without checks, so the layout must contain them.
        if (updateSpan != null) {
            updateSpan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkVersion();
                }
            });
        }
        if (phoneSpan != null) {
            phoneSpan.setOnClickListener(new CallPhoneListener(this));
        }
        titleView.setText("关于我们");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new FinishActivityListener(this));
        versionView.setText(getString(R.string.about_version, AppUtils.getAppVersionName(this)));
        phoneView.setText(R.string.about_service_phone);
        // showLinks runs last because it writes into linksView, which is bound above.
        showLinks();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Because of the unchecked cast, a view of the wrong type fails only where the result is
        // assigned.
        return (T) findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies the injector, so the fields are rebound whichever form of
        // setContentView is used.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    public static AboutActivity_.IntentBuilder newFragmentIntentBuilder(Fragment fragment) {
        return new AboutActivity_.IntentBuilder(fragment);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<AboutActivity_.IntentBuilder> {
        public Fragment fragment;

        public IntentBuilder(Fragment fragment) {
            // The fragment must already be attached, because its activity supplies the context for
            // the intent.
            super(fragment.getActivity(), AboutActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the fragment sends the result to the fragment's onActivityResult
            // rather than to the activity's.
            fragment.startActivityForResult(intent, requestCode);
            return new PostActivityStarter(context);
        }
    }
}
