/*
 * Swipe-to-refresh handler for the Pufa screen. Every refresh gesture calls the static
 * PufaActivity.loadContent with the held activity.
 */
package app.cylador.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alririx.shangfayun.ui.activity.main.PufaActivity;

public class PufaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PufaActivity activity;

    public PufaRefreshListener(PufaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        PufaActivity.loadContent(activity);
    }
}
