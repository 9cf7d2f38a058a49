// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.ptapp.mm;

/** A chat group as the chat engine reports it. */
public class ZoomGroup {

    private final String groupId;
    private final String groupName;
    private final int buddyCount;
    private final boolean publicRoom;
    private final String ownerJid;

    public ZoomGroup(String groupId, String groupName, int buddyCount, boolean publicRoom, String ownerJid) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.buddyCount = buddyCount;
        this.publicRoom = publicRoom;
        this.ownerJid = ownerJid;
    }

    public String getGroupID() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getBuddyCount() {
        return buddyCount;
    }

    public boolean isPublicRoom() {
        return publicRoom;
    }

    public String getGroupOwner() {
        return ownerJid;
    }
}
