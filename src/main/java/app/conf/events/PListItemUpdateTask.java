/*
 * Runnable that, when it runs, asks PListActivity.updateItem to update the item at the stored
 * index of the stored activity.
 */
package app.conf.events;

import com.belrozo.videobox.PListActivity;

public class PListItemUpdateTask implements Runnable {
    public final PListActivity activity;
    public final int index;

    public PListItemUpdateTask(PListActivity pListActivity, int i) {
        this.activity = pListActivity;
        this.index = i;
    }

    @Override
    public void run() {
        PListActivity.updateItem(this.activity, this.index);
    }
}
