/*
 * Binds LaywerListActivity's views and listeners once the layout is set, then loads the first page
 * at once. onCreate reads hasResult before the superclass runs and sets the layout afterwards,
 * which fires onViewChanged through the overridden setContentView methods. In picker mode, a
 * lawyer chosen on the detail page comes back through onActivityResult and is passed on to this
 * activity's caller.
 */
package com.alririx.shangfayun.ui.activity.laywer_service;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.laywer.LaywerListBackClickListener;
import app.ui.listener.laywer.LaywerListLoadMoreListener;
import app.ui.listener.laywer.LaywerListRefreshListener;
import app.ui.listener.laywer.LaywerListScrollListener;

import com.alririx.shangfayun.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LaywerListActivity_
    extends LaywerListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier for this instance; the setContentView overrides fire it so onViewChanged runs after
     * each content change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while the superclass creates itself go to this instance; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_laywer_list);
    }

    public LaywerListActivity_() {
        new HashMap<>();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only hasResult is refreshed; rows keep the old value until they are clicked again.
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 详情页选中的律师原样带回
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        backView = hasViews.internalFindViewById(R.id.base_back);
        titleView = hasViews.internalFindViewById(R.id.base_title);
        refreshLayout = hasViews.internalFindViewById(R.id.swipeRefreshLayout);
        recyclerView = hasViews.internalFindViewById(R.id.listView);
        titleView.setText("律师列表");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new LaywerListBackClickListener(this));
        refreshLayout.setColorSchemeColors(Color.parseColor("#FF4081"), Color.parseColor("#303F9F"));
        refreshLayout.setOnRefreshListener(new LaywerListRefreshListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The footer is inflated before the adapter exists, because the adapter's footer row and
        // loadPage both use footerView and its children.
        footerView = View.inflate(this, R.layout.wfstep2_list_footer, null);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        loadingIcon = footerView.findViewById(R.id.image);
        loadingText = footerView.findViewById(R.id.text);
        // An inner-class instance, so it reads this activity's laywers list directly.
        adapter = new LaywerListActivity.LaywerAdapter();
        recyclerView.setAdapter(adapter);
        pageLoader = new LaywerListLoadMoreListener(this);
        recyclerView.addOnScrollListener(new LaywerListScrollListener(this));
        // Must come after the footer views are looked up, since loadPage animates loadingIcon;
        // with pageIndex 0 it requests page 1.
        loadPage();
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Only hasResult is read here; the list needs no lawyer id.
        if (extras_ != null && extras_.containsKey("hasResult")) {
            hasResult = extras_.getBoolean("hasResult");
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
