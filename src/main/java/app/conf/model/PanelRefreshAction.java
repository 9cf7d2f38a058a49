/*
 * Queued event that refreshes the menu state of the MeetingMoreTip given at construction, not of
 * the receiver passed to run.
 */
package app.conf.model;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class PanelRefreshAction extends EventAction {

    public final MeetingMoreTip chatPanel;

    public PanelRefreshAction(MeetingMoreTip fragment, String tag) {
        super(tag);

        chatPanel = fragment;
    }

    @Override
    public void run(IUIElement receiver) {
        chatPanel.updateMenuState();
    }

}
