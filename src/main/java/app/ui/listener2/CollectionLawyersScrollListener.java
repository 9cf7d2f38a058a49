/*
 * Scroll handler for the collection list that triggers a page load when the list reaches its
 * bottom. It reads the activity's currentPage, loadState and hasMore, and reaches loadPage through
 * the activity's loadMoreListener. Because of the cast, that listener must be a
 * CollectionLawyersLoadListener.
 */
package app.ui.listener2;

import androidx.recyclerview.widget.RecyclerView;

import com.alririx.shangfayun.ui.activity.personal.CollectionLaywersActivity;

public class CollectionLawyersScrollListener extends RecyclerView.OnScrollListener {

    public final CollectionLaywersActivity activity;

    public CollectionLawyersScrollListener(CollectionLaywersActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A currentPage of -1 stops every paging check.
        if (activity.currentPage == -1) {
            return;
        }
        // Reached the bottom of the list
        if (!activity.listView.canScrollVertically(1)) {
            // At the bottom, loadPage runs only when loadState is 0 and hasMore is false. In the
            // same pass a true hasMore is set to false, so the next scroll event at the bottom can
            // load.
            if (activity.loadState == 0
                    && !activity.hasMore) {
                CollectionLaywersActivity.LoadMoreListener listener = activity.loadMoreListener;
                if (listener != null) {
                    ((CollectionLawyersLoadListener) listener).activity.loadPage();
                }
            }
            if (activity.hasMore) {
                activity.hasMore = false;
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
