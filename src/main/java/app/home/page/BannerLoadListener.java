package app.home.page;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.BannerInfo;
import com.alririx.shangfayun.pojo.http.AppResponse;

import java.util.List;

public class BannerLoadListener extends AgnettyFutureListener {
    public final HomeFragmentBase fragment;

    public BannerLoadListener(HomeFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(AgnettyResult result) {

        AppResponse response = result.getAttach();

        // Only a zero status replaces the banner list; any other status leaves the current banners
        // and indicator untouched.
        if(response.Status == 0) {
            List<BannerInfo> banners = response.resultsToList(BannerInfo.class);
            fragment.banners.clear();
            fragment.banners.addAll(banners);
            fragment.bannerAdapter.dataSetObservable.notifyChanged();
            fragment.bannerAdapter.wrappedAdapter.refresh();

            // The pager position runs past the real banner count for looping, so the modulo maps
            // it back, e.g. page 7 of 3 banners shows dot 1; with no banner there is no dot.
            int realCount = fragment.bannerAdapter.getRealCount();
            int pos = realCount == 0 ? 0 : fragment.bannerPager.getCurrentItem() % realCount;
            fragment.pageIndicator.initIndicator(pos, fragment.banners.size(),
                    R.drawable.indicator_dot_normal, R.drawable.indicator_dot_focus);
        }
    }
}
