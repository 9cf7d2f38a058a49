/*
 * Chat list row for a file-integration message that, when the message is starred, adds a title bar
 * showing the sender and either the group name or the chat partner, plus the message time.
 * initViews finds the title views after the parent's views. setMessageItem lets the parent bind
 * the item, then calls setStarredMessage to fill or hide the title. setStarredMessage reads the
 * messenger, the current user and the message's session.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chats.list.ChatMessageItem;
import app.chats.list.MessageBackgroundDrawable;

import com.alririx.shangfayun.R;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.BuddyNameUtil;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.TimeUtil;

public class MMMessageFileIntegrationFromView extends MMMessageFileIntegrationView {
    public LinearLayout titleLayout;
    public LinearLayout contactLayout;
    public TextView contactNameView;
    public LinearLayout groupLayout;
    public TextView groupContactView;
    public TextView groupNameView;
    public TextView timeView;

    public MMMessageFileIntegrationFromView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MMMessageFileIntegrationFromView(Context context) {
        super(context);
    }

    @Override
    public void inflateLayout() {
        View.inflate(getContext(), R.layout.zm_mm_message_file_integration_from, this);
    }

    @Override
    public void initViews() {
        // The parent runs first so its own views are found before this layout's title views.
        super.initViews();
        titleLayout = findViewById(R.id.zm_starred_message_list_item_title_linear);
        contactLayout = findViewById(R.id.zm_starred_message_list_item_contact_linear);
        contactNameView = findViewById(R.id.zm_starred_message_list_item_contact_name);
        groupLayout = findViewById(R.id.zm_starred_message_list_item_group_linear);
        groupContactView = findViewById(R.id.zm_starred_message_list_item_group_contact);
        groupNameView = findViewById(R.id.zm_starred_message_list_item_group_name);
        timeView = findViewById(R.id.zm_starred_message_list_item_time);
    }

    @Override
    public Drawable getMesageBackgroudDrawable() {
        // Starred messages of type 11 get a background with the fourth argument false; every other
        // message gets true.
        if (messageItem != null && messageItem.isStarred && messageItem.messageType == 11) {
            return new MessageBackgroundDrawable(getContext(), 0, messageItem.isMine, false, 0, 0, 0, 0);
        }
        return new MessageBackgroundDrawable(getContext(), 0, messageItem.isMine,
                true, 0, 0, 0, 0);
    }

    @Override
    public void setMessageItem(ChatMessageItem messageItem) {
        super.setMessageItem(messageItem);
        // This runs after the parent's binding, so the title logic decides the final visibility of
        // screenNameView.
        setStarredMessage(messageItem);
    }

    public void setStarredMessage(ChatMessageItem messageItem) {
        // The title is shown and the screen name hidden before any lookup. If the messenger, the
        // current user or the session is missing, the method returns early, leaving the title
        // visible with its text views untouched.
        if (messageItem.isStarred) {
            titleLayout.setVisibility(VISIBLE);
            screenNameView.setVisibility(GONE);
            ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
            if (zoomMessenger == null) return;
            ZoomBuddy myBuddy = zoomMessenger.getMyself();
            if (myBuddy == null) return;
            ZoomChatSession sessionById = zoomMessenger.getSessionById(messageItem.sessionId);
            if (sessionById == null) return;
            // For a group chat, only the group line is shown. Its name is set only when the
            // session has a group.
            if (messageItem.isGroupChat) {
                contactLayout.setVisibility(GONE);
                groupLayout.setVisibility(VISIBLE);
                ZoomGroup group = sessionById.getSessionGroup();
                if (group != null) {
                    groupNameView.setText(group.getGroupName());
                }
            } else {
                contactLayout.setVisibility(VISIBLE);
                groupLayout.setVisibility(GONE);
                ZoomBuddy buddy = sessionById.getSessionBuddy();
                if (buddy == null) {
                    // With no session buddy, a name is set only when the session id equals the
                    // current user's jid, so a chat with oneself shows the user's own display
                    // name.
                    if (TextUtils.equals(messageItem.sessionId, myBuddy.getJid())) {
                        groupNameView.setText(BuddyNameUtil.getMyDisplayName(myBuddy));
                    }
                } else {
                    groupNameView.setText(BuddyNameUtil.getMyDisplayName(buddy));
                }
            }
            timeView.setText(TimeUtil.d(getContext(), messageItem.time));
            String contactName;
            // When StringUtil.n matches the user's jid against the sender's jid, the label is the
            // localized "you" string; otherwise it is the sender's name. The same text goes into
            // both the group and contact lines, so whichever line is visible shows it.
            if (StringUtil.n(myBuddy.getJid(), messageItem.senderJid)) {
                contactName = getContext().getString(R.string.zm_lbl_content_you);
            } else {
                contactName = messageItem.senderName;
            }
            groupContactView.setText(contactName);
            contactNameView.setText(contactName);
        } else {
            // For unstarred messages, the title is hidden and screenNameView keeps whatever
            // visibility the parent gave it.
            titleLayout.setVisibility(GONE);
        }
    }
}
