/*
 * Delivers the outcome of a group action, tagged with a thread ID, to a GroupActionView. Running
 * it closes the view's waiting dialog first, then chooses what to do from the error code.
 */
package app.chat.ui;

import com.belrozo.videobox.MMChatInfoActivity;
import com.belrozo.videobox.ptapp.mm.GroupAction;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class GroupActionEvent extends EventAction {
    public final int errorCode;
    public final GroupAction groupAction;

    @Override
    public  void run(IUIElement iUIElement) {
        GroupActionView groupView = (GroupActionView) iUIElement;
        if (groupView != null) {
            int errorCode = this.errorCode;
            groupView.dismissWaitingDialog();
            // Zero means success, and only a hosting MMChatInfoActivity is told about it. Any
            // other activity gets nothing. A nonzero code, such as 3, goes to onGroupActionError.
            if (errorCode == 0) {
                ZMActivity ztSimpleActivity = (ZMActivity) groupView.getActivity();
                if (ztSimpleActivity instanceof MMChatInfoActivity) {
                    ((MMChatInfoActivity) ztSimpleActivity).onGroupActionDone();
                }
            } else {
                groupView.onGroupActionError(errorCode);
            }
        }
    }

    public GroupActionEvent(GroupActionView groupView, String threadID, int errorCode, GroupAction groupAction) {
        super(threadID);
        this.errorCode = errorCode;
        this.groupAction = groupAction;
    }
}
