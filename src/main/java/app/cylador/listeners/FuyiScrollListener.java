/*
 * Scroll listener for the Fuyi list that requests the next page once the list reaches its bottom.
 * It reads the activity's currentPage, loadState and autoLoad fields and calls its scrollHelper.
 */
package app.cylador.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.upload.LoadMoreListener;

import com.alririx.shangfayun.ui.activity.main.FuyiActivity;

public class FuyiScrollListener extends RecyclerView.OnScrollListener {
    public final FuyiActivity activity;

    public FuyiScrollListener(FuyiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A currentPage of -1 skips everything below, so neither a load nor the autoLoad reset
        // happens.
        if (this.activity.currentPage == -1) {
            return;
        }
        // load the next page once the list can no longer scroll down
        boolean triggerLoad = false;
        // False from canScrollVertically(1) means no further downward scrolling, which also holds
        // when the content is shorter than the list.
        if (!this.activity.listView.canScrollVertically(1)) {
            triggerLoad = true;
        }
        // Loads only when loadState is 0 and autoLoad is false. With autoLoad true and loadState
        // 0, the first bottom hit only clears the flag, and the next hit calls scrollHelper.
        if (
                (triggerLoad) && (this.activity.loadState == 0) && !this.activity.autoLoad
        ) {
            LoadMoreListener loadMoreListener = this.activity.scrollHelper;
            // A null scrollHelper means nothing is loaded.
            if (loadMoreListener != null) {
                loadMoreListener.run();
            }
        }
        if (triggerLoad && this.activity.autoLoad) {
            this.activity.autoLoad = false;
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
