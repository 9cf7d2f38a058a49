// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.ptapp.mm;

/**
 * Keeps group member lists up to date. This host has no chat server to sync with: members are
 * always read from its local store.
 */
public class GroupMemberSynchronizer {

    public boolean needReadGroupMemberFromDB(String groupId) {
        return true;
    }

    public void safeSyncGroupMemberFromXmpp(String groupId) {
    }
}
