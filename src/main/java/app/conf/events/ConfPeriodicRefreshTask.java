/*
 * Refreshes ConfActivity state and then posts itself again on the shared periodic handler, so it
 * repeats every 10000 ms (10 s) until its callbacks are removed from that handler.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivity;

public final class ConfPeriodicRefreshTask implements Runnable {
    @Override
    public void run() {
        ConfActivity.periodicRefresh();
        ConfActivity.periodicHandler.postDelayed(this, 10000L);
    }
}
