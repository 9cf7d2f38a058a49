/*
 * Dialog button listener that asks the chat fragment to invite the stored group to a conference
 * with the stored timestamp. The clicked button is ignored, so any button triggers the invite.
 */
package app.chat.ui;

import android.content.DialogInterface;

public class ChatClickListener implements DialogInterface.OnClickListener {
    public final ChatFragment handler;
    public final String groupId;
    public final long timestamp;

    public ChatClickListener(ChatFragment handler2, String groupId2, long timestamp2) {
        this.handler = handler2;
        this.groupId = groupId2;
        this.timestamp = timestamp2;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        this.handler.inviteToConference(this.groupId, this.timestamp);
    }
}
