/*
 * Scroll handler for the integral list that asks for another page at the bottom. It reads
 * pageIndex, loading and hasMore from the activity and goes through its loadMoreListener, so a
 * null listener means no load.
 */
package app.ui.listener2;

import androidx.recyclerview.widget.RecyclerView;

import com.alririx.shangfayun.ui.activity.personal.IntegralListActivity;

import app.upload.LoadMoreListener;

public class IntegralListScrollListener extends RecyclerView.OnScrollListener {

    public final IntegralListActivity activity;

    public IntegralListScrollListener(IntegralListActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A pageIndex of -1 turns the bottom check off.
        if (activity.pageIndex == -1) {
            return;
        }
        // Reached the bottom of the list
        if (!activity.listView.canScrollVertically(1)) {
            // A load needs loading equal to 0 and hasMore false. A true hasMore is only cleared,
            // so the next bottom scroll event can load.
            if (activity.loading == 0
                    && !activity.hasMore) {
                LoadMoreListener listener = activity.loadMoreListener;
                if (listener != null) {
                    listener.run();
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
