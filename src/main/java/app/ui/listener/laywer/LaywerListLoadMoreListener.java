/*
 * Loads more of the lawyer list when the load-more callback runs, by passing its activity to the
 * list activity's static reload.
 */
package app.ui.listener.laywer;

import app.upload.LoadMoreListener;

import com.alririx.shangfayun.ui.activity.laywer_service.LaywerListActivity;

public class LaywerListLoadMoreListener implements LoadMoreListener {

    public final LaywerListActivity activity;

    public LaywerListLoadMoreListener(LaywerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LaywerListActivity.reload(activity);
    }
}
