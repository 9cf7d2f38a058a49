// Stand-in for the conference SDK host (not rebuilt): the engine's messenger.
package com.belrozo.videobox.ptapp.mm;

import java.util.HashMap;
import java.util.Map;

public class ZoomMessenger {
    public final Map<String, ZoomBuddy> buddies = new HashMap<>();

    public ZoomBuddy getBuddyWithJID(String jid) {
        return buddies.get(jid);
    }
}
