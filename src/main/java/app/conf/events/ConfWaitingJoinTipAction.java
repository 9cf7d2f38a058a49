/*
 * Shows the call tip on the stored activity with a waiting-to-join message that includes joinName.
 * The activity captured at construction is used, not the element passed to run.
 */
package app.conf.events;

import android.view.View;

import com.belrozo.videobox.ConfActivityNormal;

import com.alririx.shangfayun.R;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfWaitingJoinTipAction extends EventAction {
    public final ConfActivityNormal activity;
    public final String joinName;

    public ConfWaitingJoinTipAction(ConfActivityNormal confActivityNormal, String name, String joinName) {
        super(name);
        this.activity = confActivityNormal;
        this.joinName = joinName;
    }

    @Override
    public void run(IUIElement element) {
        // The text is set after making the tip visible.
        this.activity.callTipView.setVisibility(View.VISIBLE);
        // joinName fills the format argument of the resource string; a null name is formatted as
        // the text null.
        this.activity.callTipView.setText(this.activity.getResources().getString(R.string.zm_mm_lbl_waiting_join_tip_71390, new Object[]{this.joinName}));
    }
}
