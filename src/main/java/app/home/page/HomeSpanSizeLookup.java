/*
 * Sets how many grid columns each position spans. Positions before the adapter's headerCount take
 * the full span count, so the header fills a row, and every other position takes one column.
 */
package app.home.page;

import androidx.recyclerview.widget.GridLayoutManager;

public class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridLayoutManager manager;
    public final HomeFragmentBase homeFragment;

    public HomeSpanSizeLookup(HomeFragmentBase homeFragment, final GridLayoutManager manager) {
        this.homeFragment = homeFragment;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        int headerCount = homeFragment.adapter.headerCount;
        boolean isHeader = headerCount > 0 && position < headerCount;
        if(isHeader) {
            return manager.getSpanCount();
        } else {
            return 1;
        }
    }
}
