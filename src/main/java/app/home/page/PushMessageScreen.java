/*
 * Concrete message fragment that binds views and does one-time list setup through the
 * AndroidAnnotations view notifier. onCreate registers this fragment on its own notifier,
 * onViewCreated fires that notifier, and onViewChanged looks up views through internalFindViewById
 * on rootView. The first time a contentView is seen, it wires the adapter, footer, decoration,
 * refresh and scroll listeners, then starts the first load. Later view recreations only look up
 * the view fields again.
 */
package app.home.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.ui.activity.HomeActivity;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.util.Utils;

/**
 * 我的消息
 */
public final class PushMessageScreen  extends  PushMessageFragment implements HasViews, OnViewChangedListener {

    /**
     * Per-fragment notifier that holds onViewChanged; onViewCreated fires it.
     */
    public final OnViewChangedNotifier injector=new OnViewChangedNotifier();

    public View rootView;

    public PushMessageScreen() {
        // result is not kept
        new HashMap<>();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null before onCreateView and after onDestroyView, when rootView is null.
        View view = this.rootView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class returns its cached contentView, so rootView and contentView are the same
        // view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_page2, container, false);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around super.onCreate so this listener registers
        // on injector, then the previous notifier is restored for other components.
        OnViewChangedNotifier prev = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(prev);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
       // Runs after onCreateView has set rootView, so the lookups in onViewChanged find their
       // views.
       injector.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // contentView itself is kept in the base class for reuse; only the per-view references
        // are cleared.
        rootView = null;

        // Clear references to the injected views. Otherwise they could leak.
        titleView = null;
        refreshLayout = null;
        recyclerView = null;
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The view fields are looked up on every view creation because onDestroyView clears them.
        this.titleView= (TextView) finder.internalFindViewById(R.id.base_title);
        this.refreshLayout= (SwipeRefreshLayout) finder.internalFindViewById(R.id.swipeRefreshLayout);
        this.recyclerView= (RecyclerView) finder.internalFindViewById(R.id.listView);
        // contentView is reused across view recreation, so initialize only once.
        if (contentView.getTag() == null) {
            // The tag marks the view as set up; repeating this block would add a second
            // decoration, doubling the gaps, and register the scroll listener twice.
            contentView.setTag(new Object());

            this.activity = (HomeActivity) getActivity();
            this.titleView.setText("消息中心");

            refreshView = this.refreshLayout;
            refreshView.setColorSchemeColors(Color.parseColor("#FF4081"), Color.parseColor("#303F9F"));

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.activity);
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new ItemSpacingDecoration(12));
            recyclerView.setLayoutManager(layoutManager);

            View footerV=View.inflate(this.activity, R.layout.push_message_list_footer, null);
            // The footer is inflated without a parent and has no layout params, so it gets full
            // width and wrapped height here.
            Utils.setViewSize(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,footerV);

            this.footerView=footerV;
            adapter = new PushMessageAdapter();
            recyclerView.setAdapter(adapter);


            refreshView.setOnRefreshListener(new PushRefreshListener(this));

            // ScrollLoadListener casts this field to LoadMoreBridge, so it must hold one.
            this.loadMoreCallback = new LoadMoreBridge(this);
            // 初始化scroll监听
            recyclerView.addOnScrollListener(new ScrollLoadListener(this));

            // page is still 0 here, so the first request fetches page 1.
            loadPage();
        }

    }
}
