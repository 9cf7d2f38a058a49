/*
 * Builds the home screen: a RecyclerView grid with 3 spans per row, a banner header, and a product
 * list read from bundled JSON. It also sends an HTTP request for the banners. The lifecycle hooks
 * drive the setup. onCreate registers this fragment on its own view notifier. onCreateView keeps
 * the root view and inflates fragment_page1 if the base class returns none. onViewCreated fires
 * the notifier, which calls onViewChanged; that method looks views up through rootView. The setup
 * runs once per contentView, guarded by its tag, and onDestroyView drops the view references so
 * lookups return null until the next view exists.
 */
package app.home.page;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.BannerInfo;
import com.alririx.shangfayun.pojo.IProduct;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.ui.view.loopview.LoopPageIndicator;
import com.alririx.shangfayun.ui.view.loopview.LoopViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import app.util2.AppUtils;
import app.home.view.banner.BannerPagerAdapter;
import app.util.JsonUtil;

public final class HomeFragment extends HomeFragmentBase implements HasViews, OnViewChangedListener {
    /**
     * This is a per-fragment notifier. onCreate makes it the current notifier while the base class
     * is created, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();
    private View rootView;
    private final HashMap<String, Object> viewTagMap = new HashMap<String, Object>();

    @Override
    public void onViewChanged(HasViews finder) {
        // These views are looked up on every notification, before the guard below, so they are
        // bound again after onDestroyView cleared them.
        recyclerView = (RecyclerView)finder.internalFindViewById(R.id.listView);
        titleView = (TextView) finder.internalFindViewById(R.id.base_title);




        // A tag on contentView marks that the one-time setup below has already run for it, so
        // later notifications stop here.
        Object tag = contentView.getTag();
        if(tag != null) return;

        contentView.setTag(new Object());

        activity = this.getActivity();
        titleView.setText("智律服务");

        // 生成适配器等
        adapter = new HomeAdapter(this.activity);

        // RecyclerView设置
        GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Span sizes per position come from HomeSpanSizeLookup, which is given this fragment and
        // the 3-span manager.
        layoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this, layoutManager));

        // A fixed size tells RecyclerView that changes to the items don't change its own size, so
        // item updates need no relayout of the list itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HomeSpacingDecoration());
        // Header Vie 设置
        headerView = View.inflate(activity, R.layout.page1_list_header, null);
        bannerPager = (LoopViewPager) headerView.findViewById(R.id.loopViewPager);
        pageIndicator = (LoopPageIndicator) headerView.findViewById(R.id.loopViewIndicator);
        // 循环ViewPager设置

        banners = new ArrayList<BannerInfo>();
        // banners starts empty and is the same list the banner adapter shows, so the pager and the
        // indicator begin with zero pages.
        app.client.common.ui.banner.BannerPagerAdapter bannerListAdapter = new app.client.common.ui.banner.BannerPagerAdapter(activity, banners);
        // The looping wrapper reports the real count times 1000 once there are two or more
        // banners. For example, 3 banners give 3000 pages, and page 1504 shows banner 1504 % 3 =
        // 1.
        bannerAdapter =  new BannerPagerAdapter(bannerListAdapter);
        bannerPager.setInfinateAdapter(bannerAdapter);
        bannerPager.setOnPageChangeListener(new BannerPageChangeListener());
        // The indicator starts with 0 dots because banners is still empty at this point.
        pageIndicator.initIndicator(0, banners.size(),
                R.drawable.indicator_dot_normal, R.drawable.indicator_dot_focus);

        recyclerView.setAdapter(adapter);

        // 开始HTTP加载Banner数据
        AppRequest request = new AppRequest.Build("Pub/Banner.ashx")
                .addParam("Type", "1")
                .create();
        // The banner request is sent with Type=1, and its result goes to BannerLoadListener, which
        // is given this fragment.
        new HttpFormFuture.Builder(activity)
                .setData(request)
                .setListener(new BannerLoadListener(HomeFragment.this))
                .execute();

        // 初始化ProductList
        TypedArray ta = getResources().obtainTypedArray(R.array.lanmu_icon);
        // Icon ids follow the order of the lanmu_icon array, and an entry that isn't a resource
        // gives 0.
        int len = ta.length();
        iconIds = new int[len];
        for(int i=0; i<len; ++i) {
            iconIds[i] = ta.getResourceId(i, 0);
        }
        // The raw lanmu JSON may be an array, giving one product per element, or a single object,
        // giving one product, as JsonUtil.parseList handles.
        String json = AppUtils.readRawResource(getResources(), R.raw.lanmu);
        List<IProduct> list = JsonUtil.parseList(json, IProduct.class);
        // Products are appended to whatever the list already holds, so the adapter is told to
        // redraw afterwards.
        products.addAll(list);
        HomeFragment.this.adapter.notifyDataSetChanged();

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This returns null before a root view exists and after onDestroyView.
        return rootView == null? null : (T)rootView.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged fires only after the base class has handled the new view.
        viewFinder.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is current only during super.onCreate, so this listener is
        // registered on it, and the previous notifier is restored afterwards.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(viewFinder);
        OnViewChangedNotifier.registerOnViewChangedListener(HomeFragment.this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins, and fragment_page1 is inflated only when the base class
        // returns null.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        rootView = result;
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_page1, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references stops the fragment holding destroyed views and makes
        // internalFindViewById return null.
        rootView = null;
        recyclerView = null;
        titleView = null;
    }

}
