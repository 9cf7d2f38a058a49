/*
 * Click handler for a held-call row that sends the row item's id to
 * SipInCallActivity.onHoldCallAction, with code 4 when alternate is set and 3 otherwise.
 */
package app.conf.model;

import android.view.View;

import com.belrozo.videobox.view.HoldCallListItemView;
import com.belrozo.videobox.view.sip.SipInCallActivity;

public class HoldCallClickListener implements View.OnClickListener {
    public final HoldCallListItemView itemView;
    public final boolean alternate;

    public HoldCallClickListener(HoldCallListItemView listItemView, boolean alternate) {
        this.itemView = listItemView;
        this.alternate = alternate;
    }

    @Override
    public void onClick(View view) {
        // A non-null listener must be a SipInCallActivity; any other type makes the cast throw
        // ClassCastException.
        if (this.itemView.listener != null) {
            ((SipInCallActivity) this.itemView.listener).onHoldCallAction(this.itemView.item.getId(), !this.alternate ? 3 : 4);
        }
    }
}
