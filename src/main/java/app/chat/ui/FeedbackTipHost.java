package app.chat.ui;

import android.view.View;
import android.widget.Toast;

import com.alririx.shangfayun.R;
import com.belrozo.videobox.MMChatActivity;
import com.belrozo.videobox.ptapp.mm.GroupAction;

import app.fragment.BaseMessageFragment;
import us.zoom.androidlib.app.ZMActivity;

/**
 * The page that makes a chat group; its tip view appears once the page is back in front.
 */
public class FeedbackTipHost extends BaseMessageFragment {
    public View tipView;

    public void onGroupCreated(String groupId) {
        // The call below takes a ZMActivity; any other or missing activity skips it, but the page
        // still closes.
        if (getActivity() instanceof ZMActivity) {
            MMChatActivity.Z((ZMActivity) getActivity(), groupId, null);
        }
        finishFragment(true);
    }

    public void onMakeGroupFailed(int result, GroupAction action) {
        if (getActivity() != null) {
            // result fills the message's placeholder, so the user sees the error code.
            Toast.makeText(getActivity(), getString(R.string.zm_msg_make_group_failed, result), Toast.LENGTH_SHORT).show();
        }
    }
}
