/*
 * Dialog click handler that turns the chosen row index into a group menu item and passes it to the
 * list view's static handler, along with the view and the group.
 */
package app.chats.list;

import android.content.DialogInterface;

import com.belrozo.videobox.view.mm.MMContactsGroupListView;

import app.dialog.MenuAdapter;

public class GroupActionClickListener implements DialogInterface.OnClickListener {
    public final GroupItem group;
    public final MenuAdapter dialog;
    public final MMContactsGroupListView view;

    public GroupActionClickListener(MMContactsGroupListView view, MenuAdapter dialog, GroupItem group) {
        this.view = view;
        this.dialog = dialog;
        this.group = group;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        // The which index must match the order of the adapter's items list, and every item there
        // must be a GroupMenuItem.
        MMContactsGroupListView.GroupMenuItem o = (MMContactsGroupListView.GroupMenuItem)dialog.items.get(which);
        MMContactsGroupListView.onGroupMenuItemSelected(view, group, o);
    }
}
