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

/**
 * 订单列表 Fragment
 */
public final class OrderListFragment extends BaseOrderListFragment implements k.a.a.d.a, k.a.a.d.b {
    public final k.a.a.d.c_2 bus = new k.a.a.d.c_2();

    public View rootView;

    public OrderListFragment() {
        new HashMap<>();
    }

    public static class Builder extends k.a.a.c.c_2<Builder, BaseOrderListFragment> {
    }

    public static Builder createArgs() {
        return new Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bus is installed as the static current instance only while b(this) and
        // super.onCreate run, then the previous one is restored.
        k.a.a.d.c_2 current = bus;
        k.a.a.d.c_2 orig = k.a.a.d.c_2.b;
        k.a.a.d.c_2.b = current;
        k.a.a.d.c_2.b(this);
        super.onCreate(savedInstanceState);
        k.a.a.d.c_2.b = orig;
    }

    @Override
    public void F(k.a.a.d.a finder) {
        swipeRefreshLayout = (SwipeRefreshLayout) finder.n(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) finder.n(R.id.listView);
        // 只在首次绑定视图时初始化
        if (contentView.getTag() == null) {
            contentView.setTag(new Object());
            context = getActivity();
            getArguments().getString("intent_String_tabName");
            position = getArguments().getInt("intent_int_position");
            (refreshLayout = swipeRefreshLayout).setColorSchemeColors(Color.parseColor("#FF4081"), Color.parseColor("#303F9F"));
            View view = View.inflate(context, R.layout.wfstep2_list_footer, null);
            // -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT values, so the footer spans
            // the width and wraps its height.
            Utils.setLayoutParams(-1, -2, view);
            footerView = view;
            LinearLayoutManager manager = new LinearLayoutManager(context);
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new SpaceItemDecoration(12));
            recyclerView.setLayoutManager(manager);
            OrderAdapter listAdapter = adapter = new OrderAdapter();
            recyclerView.setAdapter(listAdapter);
            refreshLayout.setOnRefreshListener(new RefreshListener(this));
            // Must be set before the scroll listener fires, since that listener casts it to
            // LoadMoreListener.
            loadMoreListener = new LoadMoreListener(this);
            recyclerView.addOnScrollListener(new EndlessScrollListener(this));
            loadData();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the order list layout when the base class supplies no view.
        if ((rootView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bus.a(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped so the destroyed view hierarchy is not held by the
        // fragment.
        rootView = null;
        swipeRefreshLayout = null;
        recyclerView = null;
    }



    @Override
    public <T extends View> T n(int viewId) {
        // Lookups return null once rootView is cleared in onDestroyView or before onCreateView.
        View view = rootView;
        return view == null ? null : view.findViewById(viewId);
    }


}
