package app.client.common.ui.base.pager;

import androidx.viewpager.widget.PagerAdapter;

/**
 * PagerAdapter with refresh(), which redraws the pages after their data changed.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    public void refresh() {
        // Existing pages are rebuilt only where getItemPosition reports that they changed.
        notifyDataSetChanged();
    }
}
