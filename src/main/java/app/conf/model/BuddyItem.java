package app.conf.model;

import java.io.Serializable;

/**
 * The other side of a one-to-one chat: the chat session's name and the buddy's jid.
 */
public class BuddyItem implements Serializable {
    /**
     * Serializable, so it can travel in an Intent or Bundle. Both fields must stay serializable.
     */
    public String sessionName;
    public String userId;
}
