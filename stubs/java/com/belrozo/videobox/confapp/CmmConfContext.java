// Stand-in for the conference SDK host (not rebuilt): the engine's conference context.
package com.belrozo.videobox.confapp;

public class CmmConfContext {

    public boolean inSilentMode() {
        return false;
    }
}
