// Stand-in for the conference SDK host (not rebuilt): a local contact row.
package com.belrozo.videobox.view;

import android.content.Context;
import android.widget.TextView;

import app.chats.list.ContactItem;

public class LocalContactItemView extends TextView {
    public InviteLocalContactsListView parentListView;

    public LocalContactItemView(Context context) {
        super(context);
    }

    public void setParentListView(InviteLocalContactsListView listView) {
        parentListView = listView;
    }

    public void bind(ContactItem item) {
        setText(item.title);
    }
}
