/*
 * Watches the lawyer list's scrolling and may run the activity's page loader once the list cannot
 * scroll further down.
 */
package app.ui.listener.laywer;

import androidx.recyclerview.widget.RecyclerView;

import com.alririx.shangfayun.ui.activity.laywer_service.LaywerListActivity;

public class LaywerListScrollListener extends RecyclerView.OnScrollListener {

    public final LaywerListActivity activity;

    public LaywerListScrollListener(LaywerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A pageIndex of -1 switches off the bottom check entirely.
        if (activity.pageIndex == -1) {
            return;
        }

        // reached the bottom of the list
        if (!activity.recyclerView.canScrollVertically(1)) {
            // The loader runs only when loadState is 0, hasMore is false and a loader is set. At
            // the bottom a true hasMore is cleared instead, so the next scroll event there runs
            // the loader.
            if (activity.loadState == 0 && !activity.hasMore && activity.pageLoader != null) {
                activity.pageLoader.run();
            }

            if (activity.hasMore) {
                activity.hasMore = false;
            }
        }
    }
}
