// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.ptapp.mm;

/** A chat session: with one buddy, or with a group. */
public class ZoomChatSession {

    private final ZoomBuddy buddy;
    private final ZoomGroup group;

    public ZoomChatSession(ZoomBuddy buddy, ZoomGroup group) {
        this.buddy = buddy;
        this.group = group;
    }

    public boolean isGroup() {
        return group != null;
    }

    public ZoomGroup getSessionGroup() {
        return group;
    }

    public ZoomBuddy getSessionBuddy() {
        return buddy;
    }

    /** This host keeps no message history. */
    public ZoomMessage getMessageById(String messageId) {
        return null;
    }
}
