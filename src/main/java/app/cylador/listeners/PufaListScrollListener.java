/*
 * Scroll listener for the Pufa list that requests the next page once the list reaches its bottom.
 * It reads the activity's pageIndex, reachedEnd and enabled fields and calls its loadMoreHelper.
 */
package app.cylador.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.upload.LoadMoreListener;

import com.alririx.shangfayun.ui.activity.main.PufaListActivity;

public class PufaListScrollListener extends RecyclerView.OnScrollListener {
    public final PufaListActivity activity;

    public PufaListScrollListener(PufaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A pageIndex of -1 skips everything below, so neither a load nor the reset of enabled
        // happens.
        if (this.activity.pageIndex == -1) {
            return;
        }
        // load the next page once the list can no longer scroll down
        boolean triggerLoad = false;
        // False from canScrollVertically(1) means no further downward scrolling, which also holds
        // when the content fits without scrolling.
        if (!this.activity.recyclerView.canScrollVertically(1)) {
            triggerLoad = true;
        }
        // Loads only when reachedEnd is 0 and enabled is false. With enabled true and reachedEnd
        // 0, the first bottom hit only clears enabled, and the next hit calls loadMoreHelper.
        if (
                triggerLoad
                        && (this.activity.reachedEnd == 0)
                        && !this.activity.enabled
        ) {
            LoadMoreListener loadMoreListener = this.activity.loadMoreHelper;
            // A null loadMoreHelper means nothing is loaded.
            if (loadMoreListener != null) {
                loadMoreListener.run();
            }
        }
        if (triggerLoad && this.activity.enabled) {
            this.activity.enabled = false;
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
