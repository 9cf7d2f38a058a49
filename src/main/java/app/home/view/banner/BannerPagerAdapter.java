package app.home.view.banner;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Looping wrapper around the banner adapter: with two or more banners it reports many pages and
 * page i shows banner i % real count. A change notified on dataSetObservable redraws the pager.
 */
public class BannerPagerAdapter extends PagerAdapter {

    /** Pages per banner reported while looping. */
    public static final int LOOPS = 1000;

    /**
     * The count of this adapter decides whether the pager loops.
     */
    public final app.client.common.ui.banner.BannerPagerAdapter wrappedAdapter;

    /**
     * Anyone who changes the banner list notifies this observable, and the observer registered
     * below redraws the pager.
     */
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public BannerPagerAdapter(app.client.common.ui.banner.BannerPagerAdapter adapter) {
        wrappedAdapter = adapter;
        dataSetObservable.registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public int getRealCount() {
        return wrappedAdapter.getCount();
    }

    @Override
    public int getCount() {
        int real = getRealCount();
        // For example, 3 banners give 3000 pages. With 0 or 1 banner the count is returned as it
        // is, so a single banner never loops.
        return real > 1 ? real * LOOPS : real;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, page 2005 with 3 banners shows banner 2005 % 3 = 1.
        return wrappedAdapter.instantiateItem(container, position % getRealCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        wrappedAdapter.destroyItem(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return wrappedAdapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are made again after a change, so a shorter list leaves no stale banner.
        return POSITION_NONE;
    }
}
