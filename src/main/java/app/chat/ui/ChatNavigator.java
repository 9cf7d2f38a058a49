package app.chat.ui;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alririx.shangfayun.R;
import com.belrozo.videobox.util.ConfLocalHelper;

import app.conf.model.AttendeeItem;
import us.zoom.androidlib.app.ZMActivity;

/**
 * Opens the in-meeting chat: with one participant, or with everyone when the user id is 0.
 */
public class ChatNavigator {

    /** Large screens show the chat as a panel of the meeting screen: the one that holds this manager's pages. */
    public static void showChatPanel(FragmentManager fm, long userId) {
        for (Fragment fragment : fm.getFragments()) {
            if (fragment.getActivity() instanceof ZMActivity) {
                ConfLocalHelper.showChatUI((ZMActivity) fragment.getActivity(), userId);
                return;
            }
        }
    }

    public static void openChatActivity(ZMActivity activity, int requestCode, long userId) {
        ConfLocalHelper.showChatUI(activity, userId);
    }

    /** A webinar attendee without an id cannot be written to; the user is told so. */
    public static void startChat(ZMActivity activity, int requestCode, AttendeeItem attendee) {
        if (attendee == null || attendee.userId == 0) {
            Toast.makeText(activity, R.string.zm_msg_chat_target_unknown, Toast.LENGTH_SHORT).show();
            return;
        }
        openChatActivity(activity, requestCode, attendee.userId);
    }
}
