/*
 * Links a tab selector with a ViewPager so that each one follows the other. The constructor makes
 * the tabs clickable, gives the selector a bridge object and registers a page-change listener that
 * pushes scroll and selection back into the selector. Both of these hold this helper as owner and
 * read its public fields on each event. FragmentTabAdapter builds a tab adapter and a fragment
 * pager adapter from one set of abstract callbacks, so tabs and pages share one site count.
 */
package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class IndicatorPagerHelper {
    public TabSelector tabSelector;
    public ViewPager viewPager;
    public boolean enabled = true;

    public OnTabSelectedListener listener;


    /**
     * Wiring happens once here, and the listener field can be set later because the page-change
     * listener reads it on each selection.
     */
    public IndicatorPagerHelper(TabSelector tabSelector, ViewPager viewPager){
        this.tabSelector = tabSelector;
        this.viewPager = viewPager;

        tabSelector.setItemClickable(true);
        TabSelectBridge selectBridge = new TabSelectBridge(this);
        this.tabSelector.setOnItemSelectListener(selectBridge);

        PageChangeListener listener = new PageChangeListener(this);
        this.viewPager.addOnPageChangeListener(listener);
    }

    public static abstract class TabBinding {

    }

    public interface OnTabSelectedListener {
        void onTabSelected(int preSelectItem, int curSelectItem);
    }


    public abstract static class FragmentTabAdapter extends TabBinding {

        public boolean looping;
        public PagerFragmentAdapter pagerAdapter;
        public TabSelector.TabAdapter tabAdapter;

        public FragmentTabAdapter(FragmentManager fm) {
            this.tabAdapter = new TabSelector.TabAdapter() {
                @Override
                public int getCount() {
                    return getSiteCount();
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    return FragmentTabAdapter.this.getView(position, convertView, parent);
                }
            };

            this.pagerAdapter = new PagerFragmentAdapter(fm) {
                @Override
                public int getCount() {
                    if (FragmentTabAdapter.this.getSiteCount() == 0) {
                        return 0;
                    }
                    // With looping off, the page count equals the site count. With looping on, the
                    // fixed large count lets the user keep swiping, and positions map back to
                    // sites by modulo. An empty site list gives zero pages either way.
                    return (looping) ? 2147483547 : FragmentTabAdapter.this.getSiteCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return FragmentTabAdapter.this.getItemPosition(object);
                }

                @Override
                public float getPageWidth(int position) {
                    int adaptPosition = position % FragmentTabAdapter.this.getSiteCount();
                    return 1.0f;
                }

                // while looping, page positions wrap around the sites
                @Override
                protected Fragment getOrderListFragment(int position) {
                    // Example: with 3 sites, page 7 asks getPageFragment for site 1 (7 % 3 = 1).
                    // With looping off, each position is already below the count and maps to
                    // itself.
                    return FragmentTabAdapter.this.getPageFragment(position % FragmentTabAdapter.this.getSiteCount());
                }

            };

        }
        /**
         * The default tells the pager that no page moves when data changes, so existing fragments
         * are kept.
         */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public abstract Fragment getPageFragment(int sitePosition);

        public abstract int getSiteCount();
    }


}
