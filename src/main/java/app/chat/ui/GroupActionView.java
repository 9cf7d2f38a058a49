/*
 * Tracks a pending group change. The latest action is stored, the dialog tagged "WaitingDialog" is
 * closed on request, and an error code is shown in a toast only while the page is attached.
 */
package app.chat.ui;

import android.widget.Toast;

import com.alririx.shangfayun.R;
import com.belrozo.videobox.ptapp.mm.GroupAction;

import app.fragment.BaseMessageFragment;

/**
 * A group's page, waiting for the answer to a change made to the group.
 */
public class GroupActionView extends BaseMessageFragment {
    public GroupAction lastAction;

    public void dismissWaitingDialog() {
        // When nothing carries the tag, nothing is closed. Dismissing while allowing state loss
        // keeps this working after the activity saved its state.
        BaseMessageFragment waiting = (BaseMessageFragment) getParentFragmentManager().findFragmentByTag("WaitingDialog");
        if (waiting != null) {
            waiting.dismissAllowingStateLoss();
        }
    }

    public void handleGroupAction(int type, GroupAction action) {
        lastAction = action;
    }

    public void onGroupActionError(int errorCode) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.zm_msg_make_group_failed, errorCode), Toast.LENGTH_SHORT).show();
        }
    }
}
