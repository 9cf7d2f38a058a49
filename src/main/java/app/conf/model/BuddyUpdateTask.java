/*
 * Deferred refresh of one address-book row. When run, it checks that the row view still shows the
 * item it was created for, looks up the buddy by that row's jid through the messenger from PTApp,
 * and passes item and buddy to updateBuddy. Nothing happens if the row was rebound, the messenger
 * is absent or no buddy matches the jid.
 */
package app.conf.model;

import android.content.Context;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.IMAddrBookItem;
import com.belrozo.videobox.view.IMAddrBookItemView;

public class BuddyUpdateTask implements Runnable {
    public final Context context;
    public final IMAddrBookItem item;
    public final IMAddrBookItemView itemView;

    public BuddyUpdateTask(IMAddrBookItemView iMAddrBookItemView, IMAddrBookItem iMAddrBookItem, Context context) {
        this.itemView = iMAddrBookItemView;
        this.item = iMAddrBookItem;
        this.context = context;
    }

    @Override
    public void run() {
        // Reference comparison: if a recycled view was bound to another item after this task was
        // created, the task does nothing, so stale data never lands on the wrong row.
        if (this.itemView.addrBookItem == this.item) {
            ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(this.itemView.addrBookItem.jid);
                if (buddyWithJID != null) {
                    this.itemView.updateBuddy(this.item, buddyWithJID, this.context, false);
                }
            }
        }
    }
}
