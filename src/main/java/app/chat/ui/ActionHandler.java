package app.chat.ui;

import android.view.View;
import android.widget.Toast;

import com.alririx.shangfayun.R;

import app.fragment.BaseMessageFragment;

/**
 * The invite page, whose bottom bar is inflated late; it tells how many invitations went out.
 */
public class ActionHandler extends BaseMessageFragment {
    public View bottomBar3;

    public void showInvitationsSentTip(int count) {
        // A tip from a detached page is dropped; count fills the string's placeholder.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.zm_msg_invitations_sent, count), Toast.LENGTH_SHORT).show();
        }
    }
}
