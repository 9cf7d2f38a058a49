/*
 * Shows order categories ("sites") as tabs, with one order list page per site and each tab
 * labelled with the site's title and count. loadSites fetches the sites from the server and
 * replaces the shared sites list, which both parts of SitePagerAdapter read. Order-operation and
 * login events only set reloadPending, and the next onResume performs the reload. Child list pages
 * report counts through updateSiteCount, which changes the matching site in place. Any change to
 * sites must be followed by notifying both the tab adapter and the pager adapter.
 */
package app.home.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.android.agnetty.utils.LogUtil;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.OrderSite;
import com.alririx.shangfayun.pojo.event.LoginEvent;
import com.alririx.shangfayun.pojo.event.OrderOperationEvent;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.HomeActivity;
import com.alririx.shangfayun.ui.view.indicator.FixedIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util2.AppUtils;
import app.fragment.base.BaseFragment;
import app.pager.IndicatorPagerHelper;

public class OrderSiteFragment extends BaseFragment implements BaseOrderListFragment.OrderUpdateListener {
    public Activity activity;
    /**
     * Set by EventBus events and consumed in onResume, so reloads happen only while the page is
     * resumed.
     */
    public boolean reloadPending = false;//标记是否重新加载订单数量
    /**
     * Null until the first successful load, and replaced as a whole on each later one.
     */
    public List<OrderSite> sites;//标题集合
    public IndicatorPagerHelper indicatorHelper;//实现双向绑定
    public SitePagerAdapter adapter;//适配器
    public TextView titleView;
    public FixedIndicatorView indicatorView;
    public ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events that arrive while the view is
        // gone still set the flag.
        EventBus.getDefault().register(this);//EventBus获得所有的更新通知源
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_page3, container, false);
        }
        ViewGroup viewParent = (ViewGroup) contentView.getParent();
        // A reused view may still be attached to its old container; Android refuses to add a view
        // that already has a parent.
        if (viewParent != null) {
            viewParent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        // With activity null, any request still running returns early in its callbacks.
        activity = null;
        contentView = null;
        EventBus.getDefault().unregister(this);//EventBus中注销掉对更新源的监听
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadPending) {
            // The flag is cleared before loading, so an event that arrives during the load
            // schedules another reload.
            reloadPending = false;
            loadSites();
        }
    }

    /**
     * 加载订单分类
     */
    public final void loadSites() {
        HomeActivity homeActivity = (HomeActivity) activity;
        // The dialog is kept on HomeActivity, so one that is already showing is reused instead of
        // a second being stacked.
        if (homeActivity.progressDialog == null || !homeActivity.progressDialog.isShowing()) {
            homeActivity.progressDialog = AppUtils.showProgressDialog(homeActivity, R.string.wait_loading);
        }
        AppRequest appRequest = new AppRequest.Build("Custom/Requires/GetSite.ashx").create();//发起一个网络请求
        new HttpFormFuture.Builder(activity).setData(appRequest).setListener(new AgnettyFutureListener() {
            @Override
            public void onComplete(AgnettyResult result) {
                //取消显示提示
                HomeActivity homeActivity = (HomeActivity) activity;
                // activity is null once onDestroy has run, so a late response is ignored.
                if (homeActivity == null) {
                    return;
                }
                if (homeActivity.progressDialog != null) {
                    homeActivity.progressDialog.cancel();
                    homeActivity.progressDialog = null;
                }
                AppResponse appResponse = result.getAttach();
                // Status 0 means success; any other status keeps the previous sites and shows
                // nothing.
                if (appResponse.Status == 0) {
                    //将获取到的内容添加到列表中展示
                    sites = appResponse.resultsToList(OrderSite.class);
                    // Tab labels and pages both come from sites, so both adapters must refresh.
                    adapter.tabAdapter.notifyChanged();
                    adapter.pagerAdapter.notifyDataSetChanged();
                }
            }

            //当发生错误时
            @Override
            public void onException(AgnettyResult result) {
                //取消显示提示
                HomeActivity homeActivity = (HomeActivity) activity;
                if (homeActivity == null) {
                    return;
                }
                if (homeActivity.progressDialog != null) {
                    homeActivity.progressDialog.cancel();
                    homeActivity.progressDialog = null;
                }
            }
        }).execute();
    }//end load

    /**
     * 收到事件后，在下次 onResume 时重新加载
     */
    @Subscribe
    public void onEvent(OrderOperationEvent orderOperationEvent) {
        reloadPending = true;
    }

    @Subscribe
    public void onEvent(LoginEvent loginEvent) {
        reloadPending = true;
    }

    @Override
    public void updateSiteCount(int stat, int count) {
        OrderSite site = null;
        // Linear search by Stat, where the first match wins.
        for (OrderSite s:sites){
            if(s.Stat == stat){
                site = s;
                break;
            }
        }
        // Example: stat 2 with count 5 updates a site holding Stat 2 and Count 3 to 5, and its tab
        // redraws; if Count is already 5, nothing redraws.
        if (site != null && site.Count != count) {
            site.Count = count;
            adapter.tabAdapter.notifyChanged();
            adapter.pagerAdapter.notifyDataSetChanged();
            LogUtil.d("onFlagChange count change to:" + count + "     mAdapter.notifyDataSetChanged.......");
        }
    }//end update

    public class SitePagerAdapter extends IndicatorPagerHelper.FragmentTabAdapter {
        public SitePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getSiteCount() {
            // Null sites produce zero tabs and pages.
            return (sites == null) ? 0 : sites.size();
        }

        // 标题: the site's title and its count
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hub_order_site_tab, parent, false);
            }
            OrderSite site = sites.get(position);
            TextView text = (TextView) convertView.findViewById(R.id.text);
            // For example, Title "Pending" with Count 3 shows "Pending(3)".
            text.setText(site.Title + "(" + site.Count + ")");
            return convertView;
        }

        // 每个分类一页订单列表
        @Override
        public Fragment getPageFragment(int sitePosition) {
            // The page receives the site's title and its index in sites.
            return OrderListFragment.createArgs()
                    .arg("intent_String_tabName", sites.get(sitePosition).Title)
                    .arg("intent_int_position", sitePosition)
                    .build();
        }
    }
}
