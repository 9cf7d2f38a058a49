// Stand-in for the conference SDK host (not rebuilt): the engine's incoming calls.
package com.belrozo.videobox.ptapp;

public class IncomingCallManager {
    private static final IncomingCallManager INSTANCE = new IncomingCallManager();
    public int timeouts;

    public static IncomingCallManager getInstance() {
        return INSTANCE;
    }

    public void onCallTimeout() {
        timeouts++;
    }
}
