/*
 * Shows a "my demands" page: a titled tab strip over a ViewPager of site pages, with tab text that
 * changes colour and size as the selection moves. onCreate registers the fragment on its own
 * OnViewChangedNotifier. onCreateView takes the superclass view or inflates fragment_page3.
 * onViewCreated then fires the notifier, so onViewChanged looks up the views, builds the
 * indicator, pager and adapter, and starts loading sites. onDestroyView drops every view
 * reference.
 */
package app.home.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.ui.view.indicator.FixedIndicatorView;

import java.util.HashMap;

import app.pager.IndicatorPagerHelper;
import app.home.main.ui.widget.indicator.bar.ScrollBar;
import app.home.main.ui.widget.indicator.color.ColorTransition;
import app.home.main.ui.widget.indicator.transition.OnTransitionListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DemandFragment extends OrderSiteFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    // 视图创建后绑定控件并初始化
    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups go through internalFindViewById, so each yields null while rootView is
        // null.
        titleView = (TextView) hasViews.internalFindViewById(R.id.base_title);
        indicatorView = (FixedIndicatorView) hasViews.internalFindViewById(R.id.indicator);
        pager = (ViewPager) hasViews.internalFindViewById(R.id.viewPager);
        // The tag acts as a marker. A root view that already carries one was set up before, so the
        // widgets, the adapters and loadSites are not repeated for it.
        if (rootView.getTag() == null) {
            rootView.setTag(new Object());
            activity = getActivity();
            int selectedColor = ContextCompat.getColor(activity, R.color.mainColor);
            titleView.setText("我的需求");
            indicatorView.setScrollBar(new ScrollBar(activity, selectedColor, 5));
            int normalColor = ContextCompat.getColor(activity, R.color.textColorDes);
            OnTransitionListener transitionListener = new TitleTextFinder(this);
            transitionListener.gradient = new ColorTransition(normalColor, selectedColor, 100);
            transitionListener.sizeInPx = false;
            // The selected and unselected text sizes differ by the delta below: 14.4 minus 12.0
            // gives 2.4.
            transitionListener.selectedSize = 14.400001f;
            transitionListener.unselectedSize = 12.0f;
            transitionListener.sizeDelta = 2.4000006f;
            indicatorView.setOnTransitionListener(transitionListener);
            // Up to four pages on each side of the current page stay alive.
            pager.setOffscreenPageLimit(4);
            indicatorHelper = new IndicatorPagerHelper(indicatorView, pager);
            adapter = new SitePagerAdapter(getChildFragmentManager());
            // One SitePagerAdapter supplies both the pager's page adapter and the tab strip's
            // adapter.
            indicatorHelper.viewPager.setAdapter(adapter.pagerAdapter);
            indicatorHelper.tabSelector.setAdapter(adapter.tabAdapter);
            loadSites();
        }
    }//end init

    // onCreate 期间临时替换全局通知器，以便注册视图回调
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must happen while viewNotifier is the installed notifier. The previous
        // notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public DemandFragment() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View rootView = this.rootView;
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assignment and test happen in one step. A view from the superclass is used, and
        // fragment_page3 is inflated only when the superclass returns null.
        if ((rootView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            rootView = inflater.inflate(R.layout.fragment_page3, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        titleView = null;
        indicatorView = null;
        pager = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }
}
