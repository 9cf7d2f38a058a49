package app.chats.list;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

/**
 * A chat group of the contact list. sortKey orders the list; ownerName falls back to ownerJid in
 * the row when the owner is not a known buddy.
 */
public class GroupItem {

    public String id;
    public String name;
    public String sortKey;
    public int memberCount;
    public boolean isPublic;
    public String ownerName;
    public String ownerJid;

    /** Null for a null group. */
    public static GroupItem fromSessionGroup(ZoomGroup group) {
        // Callers must handle the null result.
        if (group == null) {
            return null;
        }
        GroupItem item = new GroupItem();
        item.id = group.getGroupID();
        item.name = group.getGroupName();
        // The list sorts by the group's name exactly as it is.
        item.sortKey = item.name;
        item.memberCount = group.getBuddyCount();
        item.isPublic = group.isPublicRoom();
        item.ownerJid = group.getGroupOwner();
        // With no messenger or no known owner, ownerName stays null and the row shows ownerJid.
        ZoomMessenger messenger = PTApp.getInstance().getZoomMessenger();
        ZoomBuddy owner = messenger == null ? null : messenger.getBuddyWithJID(item.ownerJid);
        if (owner != null) {
            item.ownerName = owner.getScreenName();
        }
        return item;
    }
}
