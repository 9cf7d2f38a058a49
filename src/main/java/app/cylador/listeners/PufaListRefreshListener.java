/*
 * LoadMoreListener whose run delegates straight to the static PufaListActivity.triggerLoad,
 * passing the held activity.
 */
package app.cylador.listeners;

import app.upload.LoadMoreListener;

import com.alririx.shangfayun.ui.activity.main.PufaListActivity;

public class PufaListRefreshListener implements LoadMoreListener {
    public final PufaListActivity activity;

    public PufaListRefreshListener(PufaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PufaListActivity.triggerLoad(activity);
    }
}
