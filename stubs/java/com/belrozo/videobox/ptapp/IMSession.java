// Stand-in for the conference SDK host (not rebuilt): one chat session.
package com.belrozo.videobox.ptapp;

public class IMSession {
    public int unreadMessageCount;

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }
}
