/*
 * Wires the collected-lawyers screen to its layout. onCreate installs this instance's notifier,
 * inflates the layout, and the overridden setContentView then calls onViewChanged. onViewChanged
 * binds the title, back button and list, sets up the spacing, the footer view and the adapter, and
 * starts the first page load. Scrolling and loading more are handed to listener objects that
 * receive the activity.
 */
package com.alririx.shangfayun.ui.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener2.CollectionLawyersCloseListener;
import app.ui.listener2.CollectionLawyersLoadListener;
import app.ui.listener2.CollectionLawyersScrollListener;

import app.util.Utils;

import com.alririx.shangfayun.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollectionLaywersActivity_ extends CollectionLaywersActivity implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public CollectionLaywersActivity_() {
        new HashMap<Class<?>, Object>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current OnViewChangedNotifier is saved, replaced by this instance's injector for the super.onCreate
        // call, and restored after it.
        OnViewChangedNotifier localNotifier = this.injector;
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(localNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate; the overridden setContentView then calls injector.notifyViewChanged(this).
        setContentView(R.layout.activity_collection_laywers);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier look up views through the activity's own findViewById.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.titleText = ((TextView) viewFinder.internalFindViewById(R.id.base_title));
        this.backButton = ((TextView) viewFinder.internalFindViewById(R.id.base_back));
        // The views are bound before any of them is used below, because onViewChanged runs only
        // after the layout is set.
        this.listView = ((RecyclerView) viewFinder.internalFindViewById(R.id.listView));

        this.titleText.setText("我的律师");

        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(new CollectionLawyersCloseListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        this.listView.setHasFixedSize(true); // 列表项是固定高度
        RecyclerView.ItemDecoration decoration = new SpacingDecoration(12);
        this.listView.addItemDecoration(decoration);
        this.listView.setLayoutManager(layoutManager);

        // The footer view must exist before the adapter is created, because onCreateViewHolder
        // wraps this same view in the FooterHolder.
        View footer = View.inflate(this, R.layout.wfstep2_list_footer, null); // 创建footer布局实例
        Utils.setViewSize(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT, footer);
        this.footerView = footer;
        this.adapter = new LaywerAdapter();
        // The adapter is attached before loadPage so that the request callback's
        // notifyDataSetChanged has an adapter to refresh.
        this.listView.setAdapter(this.adapter); // 加入适配器

        /** 加载数据 */
        this.loadPage();

        LoadMoreListener loadMoreListener = new CollectionLawyersLoadListener(this);
        this.loadMoreListener = loadMoreListener;
        this.listView.addOnScrollListener(new CollectionLawyersScrollListener(this));

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies the injector, so views are bound again whenever
        // the content is replaced.
        this.injector.notifyViewChanged(this);
    }
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }
}
