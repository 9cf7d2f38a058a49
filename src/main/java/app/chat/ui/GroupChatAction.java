/*
 * UI event action that carries a group action and its type and is run against a GroupActionView.
 * Running it always closes the view's waiting dialog first. A non-zero type is passed to the
 * view's handleGroupAction. Type 0 instead finishes the current activity and calls
 * MMChatActivity.Z with the group id.
 */
package app.chat.ui;

import com.belrozo.videobox.MMChatActivity;
import com.belrozo.videobox.ptapp.mm.GroupAction;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;
import us.zoom.androidlib.util.StringUtil;

/**
 * Handle group action.
 */
public class GroupChatAction extends EventAction {
    public final int actionType;
    public final GroupAction groupAction;
    
    public GroupChatAction(GroupActionView handler, String target, int actionType2, GroupAction groupAction2) {
        super(target);
        this.actionType = actionType2;
        this.groupAction = groupAction2;
    }

    /**
     * A null listener makes this a no-op. Type 0 also needs a live activity and
     * StringUtil.m(groupId) to be false.
     */
    @Override
    public void run(IUIElement listener) {
        GroupActionView handler = (GroupActionView) listener;
        if (handler != null) {
            int actionType = this.actionType;
            GroupAction groupAction = this.groupAction;
            handler.dismissWaitingDialog();
            String groupId = groupAction.getGroupId();
            if (actionType != 0) {
                handler.handleGroupAction(actionType, groupAction);
            } else {
                ZMActivity zMActivity = (ZMActivity) handler.getActivity();
                if (zMActivity != null && !StringUtil.m(groupId)) {
                    zMActivity.finish();
                    MMChatActivity.Z(zMActivity, groupId, null);
                }
            }
        }
    }
}
