/*
 * Queued UI event that, run against a MeetingMoreTip receiver, refreshes its menu state for action
 * types 0 and 1 and does nothing for any other type.
 */
package app.conf.model;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ChatPanelAction extends EventAction {

    public final int actionType;
    public final long id;
    public final int extra;

    public ChatPanelAction(MeetingMoreTip fragment, String tag, int actionType, long id, int extra) {
        super(tag);

        this.actionType = actionType;
        this.id = id;
        this.extra = extra;
    }

    @Override
    public void run(IUIElement receiver) {
        // The receiver must be a MeetingMoreTip, or this cast throws ClassCastException.
        MeetingMoreTip fragment = (MeetingMoreTip) receiver;
        switch (this.actionType) {
            case 0:
            case 1:
                fragment.updateMenuState();
                break;
        }
    }

}
