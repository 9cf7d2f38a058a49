// Stand-in for the conference SDK host (not rebuilt): the SDK's chat group list, a plain ListView here.
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import app.chats.list.GroupItem;
import app.chats.list.GroupListAdapter;
import app.dialog.MenuItem;

/** Shows the groups of a GroupListAdapter; a group's menu can take it off the list. */
public class MMContactsGroupListView extends ListView {

    /** A row of a group's action menu; this host's chat engine has no other group action. */
    public static class GroupMenuItem extends MenuItem {
        public static final int TYPE_REMOVE = 1;

        public GroupMenuItem(int type, String label) {
            super(type, label);
        }
    }

    public GroupListAdapter adapter;

    public MMContactsGroupListView(Context context) {
        this(context, null);
    }

    public MMContactsGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new GroupListAdapter(context);
        setAdapter(adapter);
    }

    public static void onGroupMenuItemSelected(MMContactsGroupListView view, GroupItem group, GroupMenuItem item) {
        if (item.type == GroupMenuItem.TYPE_REMOVE) {
            view.adapter.removeGroup(group.id);
            view.adapter.notifyDataSetChanged();
        }
    }
}
