package app.conf.events.model.session;

import android.widget.LinearLayout;

import com.belrozo.videobox.confapp.ConfMgr;

/**
 * The session controller of the normal meeting screen, whose panel is laid out again as a whole
 * when a shared screen comes or goes.
 */
public class ConfSessionPanelController extends ConfSessionController {

    public ConfSessionPanelController(LinearLayout panel) {
        super(panel);
    }

    public void refreshLayout() {
        // Every known user is refreshed first, which adds or removes tiles, and then one layout
        // pass is requested.
        for (Long userId : ConfMgr.getInstance().users.keySet()) {
            refreshUser(userId);
        }
        panel.requestLayout();
    }
}
