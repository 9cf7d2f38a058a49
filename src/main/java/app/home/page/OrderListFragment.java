/*
 * Shows one tab's order list, with pull-to-refresh and paging on scroll. onCreate registers the
 * fragment with its own notifier, and onViewCreated fires that notifier. onViewChanged then looks
 * up views under rootView through internalFindViewById. On the first binding it sets up the
 * adapter, the footer, the refresh and scroll listeners and the load-more listener, then loads the
 * first page. onDestroyView drops the view references, and the next onViewChanged finds them
 * again.
 */
package app.home.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alririx.shangfayun.R;

import java.util.HashMap;

import app.util.Utils;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 订单列表 Fragment
 */
public final class OrderListFragment extends BaseOrderListFragment implements HasViews, OnViewChangedListener {
    /**
     * A notifier owned by this fragment; onViewCreated fires it, so onViewChanged runs once per
     * created view.
     */
    public final OnViewChangedNotifier bus = new OnViewChangedNotifier();

    public View rootView;

    public OrderListFragment() {
        new HashMap<>();
    }

    public static class Builder extends FragmentBuilder<Builder, BaseOrderListFragment> {

        @Override
        public BaseOrderListFragment build() {
            // The arguments set here must carry intent_int_position, which onViewChanged reads.
            OrderListFragment fragment = new OrderListFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static Builder createArgs() {
        return new Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier current = bus;
        // Swapping in bus makes the registration below land on this fragment's notifier; the
        // previous one is put back after super.onCreate.
        OnViewChangedNotifier orig = OnViewChangedNotifier.replaceNotifier(current);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(orig);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // These two are looked up on every binding, outside the one-time block, because
        // onDestroyView nulls them.
        swipeRefreshLayout = (SwipeRefreshLayout) finder.internalFindViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) finder.internalFindViewById(R.id.listView);
        // 只在首次绑定视图时初始化
        if (contentView.getTag() == null) {
            // Once the tag is set, later bindings with the same contentView skip this block, so
            // decorations and scroll listeners are not added again and data is not reloaded.
            contentView.setTag(new Object());
            context = getActivity();
            getArguments().getString("intent_String_tabName");
            // position also makes up the request tag that RefreshListener cancels.
            position = getArguments().getInt("intent_int_position");
            (refreshLayout = swipeRefreshLayout).setColorSchemeColors(Color.parseColor("#FF4081"), Color.parseColor("#303F9F"));
            View view = View.inflate(context, R.layout.wfstep2_list_footer, null);
            // -1 and -2 are the values of LayoutParams MATCH_PARENT and WRAP_CONTENT.
            Utils.setViewSize(-1, -2, view);
            footerView = view;
            LinearLayoutManager manager = new LinearLayoutManager(context);
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new SpaceItemDecoration(12));
            recyclerView.setLayoutManager(manager);
            OrderAdapter listAdapter = adapter = new OrderAdapter();
            recyclerView.setAdapter(listAdapter);
            refreshLayout.setOnRefreshListener(new RefreshListener(this));
            // EndlessScrollListener reaches this fragment again through this listener.
            loadMoreListener = new LoadMoreListener(this);
            recyclerView.addOnScrollListener(new EndlessScrollListener(this));
            // Loads the first page right after wiring, without waiting for a scroll or refresh.
            loadData();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before onViewCreated, since the lookups in onViewChanged search it.
        if ((rootView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged with this fragment as the view finder.
        bus.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view hierarchy; lookups return null until a new view
        // is created.
        rootView = null;
        swipeRefreshLayout = null;
        recyclerView = null;
    }



    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        View view = rootView;
        // Returns null while there is no view; otherwise it searches only under rootView.
        return view == null ? null : view.findViewById(viewId);
    }


}
