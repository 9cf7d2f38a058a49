package app.chat.ui;

import android.app.ProgressDialog;

import com.belrozo.videobox.util.ConfLocalHelper;

import app.fragment.BaseMessageFragment;

/**
 * A one-to-one chat page; while a call is being set up, the progress dialog shows and the message
 * list's adapter listens for the answer.
 */
public class ChatFragment extends BaseMessageFragment {

    public static class MessageAdapter {
        /**
         * Untyped, so any object may be set as the answer's listener.
         */
        public Object listener;
    }

    public static class MessageListView {
        public final MessageAdapter adapter = new MessageAdapter();
    }

    public MessageListView messageListView;
    public String buddyId;
    public ProgressDialog progressDialog;

    /** Invites the group to a meeting started at the given time. */
    public void inviteToConference(String groupId, long time) {
        // Passes the group id and time straight through; no check is made here.
        ConfLocalHelper.inviteToConference(groupId, time);
    }
}
