/*
 * Pull-to-refresh handler: it cancels a running list request found by its tag, then reloads from
 * page 1.
 */
package app.home.page;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.agnetty.core.AgnettyFuture;
import com.android.agnetty.core.AgnettyManager;

public class PushRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    public final PushMessageFragment fragment;

    public PushRefreshListener(PushMessageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        PushMessageFragment f = this.fragment;
        // loadState 1 means a list request is in flight; cancelling it keeps two list requests
        // from running at once.
        if (f.loadState == 1) {
            AgnettyFuture future = AgnettyManager.getInstance(f.activity).getFutureByTag("custom_push_list");
            if (future != null) {
                future.cancel();
            }
        }

        f.reload();

    }
}
