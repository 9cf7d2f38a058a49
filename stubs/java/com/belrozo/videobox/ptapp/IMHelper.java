// Stand-in for the conference SDK host (not rebuilt): the engine's chat sign-in.
package com.belrozo.videobox.ptapp;

import java.util.HashMap;
import java.util.Map;

/** Chat is not signed in on this host; sessions are kept by name. */
public class IMHelper {
    public final Map<String, IMSession> sessions = new HashMap<>();

    public boolean isIMSignedOn() {
        return false;
    }

    public IMSession getSessionBySessionName(String name) {
        return sessions.get(name);
    }
}
