/*
 * Carries the result of a group-creation request to the UI as an event action. When it runs on a
 * FeedbackTipHost, it dismisses the waiting dialog tagged "WaitingMakeGroupDialog". Only if that
 * dialog was found does it report either the new group's id or the failure code together with its
 * group action.
 */
package app.chat.ui;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.mm.GroupAction;

import app.fragment.BaseMessageFragment;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;
import us.zoom.androidlib.util.StringUtil;

public class MakeGroupResultAction extends EventAction {

    public final int resultCode;
    public final GroupAction group;

    public MakeGroupResultAction(FeedbackTipHost feedbackTipHost, int result, GroupAction groupAction) {
        resultCode = result;
        group = groupAction;
    }

    public void run(IUIElement iUIElement) {
        FeedbackTipHost feedbackTipHost = (FeedbackTipHost) iUIElement;
        if (feedbackTipHost!=null) {
            int result = resultCode;
            GroupAction groupAction = group;
            FragmentManager fragmentManager = feedbackTipHost.getFragmentManager();
            boolean dismissed = false;
            if (fragmentManager != null) {
                DialogFragment waitingDialog = (BaseMessageFragment) fragmentManager.findFragmentByTag("WaitingMakeGroupDialog");
                if (waitingDialog != null) {
                    // Dismissing while allowing state loss lets this step run even after the host
                    // has saved its state.
                    waitingDialog.dismissAllowingStateLoss();
                    dismissed = true;
                }
            }
            // If there was no dialog to dismiss, the result is dropped and no callback runs.
            if (dismissed) {
                // A result of 0 is the success branch; a success whose group id is empty or null
                // triggers no callback.
                if (result == 0) {
                    String id = groupAction.getGroupId();
                    if (!StringUtil.isEmptyOrNull(id)) {
                        feedbackTipHost.onGroupCreated(id);
                    }
                } else {
                    feedbackTipHost.onMakeGroupFailed(result, groupAction);
                }
            }
        }
    }
}
