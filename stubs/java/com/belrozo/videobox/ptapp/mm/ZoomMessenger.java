// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.ptapp.mm;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat engine. No chat account is signed in on this host: it knows no buddies, sessions or
 * starred items.
 */
public class ZoomMessenger {

    public ZoomBuddy getMyself() {
        return null;
    }

    public ZoomBuddy getBuddyWithJID(String jid) {
        return null;
    }

    public ZoomChatSession getSessionById(String sessionId) {
        return null;
    }

    public List<String> starSessionGetAll() {
        return new ArrayList<>();
    }

    public boolean isStarMessage(String sessionId, String messageGuid) {
        return false;
    }
}
