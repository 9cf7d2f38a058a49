/*
 * Wires FuyiActivity to its layout. onCreate swaps in its own notifier around the parent onCreate
 * and then sets the layout, which triggers onViewChanged. That method binds the views, sets the
 * title and back action, adds 1dp row spacing, installs the footer and adapter, requests the first
 * page and attaches the scroll listeners. IntentBuilder starts this activity from a Context or a
 * Fragment.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.cylador.listeners.FuyiFinishListener;
import app.cylador.listeners.FuyiRefreshListener;
import app.cylador.listeners.FuyiScrollListener;

import com.alririx.shangfayun.R;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FuyiActivity_ extends FuyiActivity
        implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public FuyiActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as in the other generated activities: listener registration during
        // the parent onCreate goes to this injector, and the old notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so all list setup depends on this call coming
        // last.
        setContentView(R.layout.activity_fuyi);
    }


    @Override
    public void onViewChanged(HasViews viewFinder) {
        rootView = (android.view.View) viewFinder.internalFindViewById(R.id.rootLayout);
        titleView = (android.widget.TextView) viewFinder.internalFindViewById(R.id.base_title);
        backView = (android.widget.TextView) viewFinder.internalFindViewById(R.id.base_back);
        listView = (androidx.recyclerview.widget.RecyclerView) viewFinder.internalFindViewById(R.id.listView);
        titleView.setText("行政复议");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new FuyiFinishListener(this));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(new FuyiActivity.SpaceItemDecoration(1));

        View footer = View.inflate(this, R.layout.wfstep2_list_footer, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the footer spans the list width.
        footer.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // Assigned before the adapter can lay out a footer row, because onCreateViewHolder wraps
        // this view.
        loadingFooter = footer;
        articleAdapter = new FuyiActivity.ArticleAdapter();
        listView.setAdapter(articleAdapter);

        // No layout pass has run yet, so loadingHolder is still null. This first fetch only
        // updates state and sends the request.
        fetchArticles();

        // scrollHelper is stored on the activity, and the separate FuyiScrollListener receives the
        // list's scroll events.
        scrollHelper = new FuyiRefreshListener(this);
        listView.addOnScrollListener(new FuyiScrollListener(this));
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    public static FuyiActivity_.IntentBuilder intentFor(Context context) {
        return new FuyiActivity_.IntentBuilder(context);
    }

    public static FuyiActivity_.IntentBuilder intentFromFragment(Fragment fragment) {
        return new FuyiActivity_.IntentBuilder(fragment);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<FuyiActivity_.IntentBuilder> {
        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, FuyiActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), FuyiActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int reqCode) {
            // A fragment takes precedence, so the result reaches it. An Activity context uses
            // ActivityCompat. Any other context starts the activity without a request code, so no
            // result comes back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, reqCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, reqCode, null);
            } else {
                context.startActivity(intent, null);
            }
            // The returned starter lets the caller chain a transition after the start.
            return new PostActivityStarter(context);
        }

    }
}
