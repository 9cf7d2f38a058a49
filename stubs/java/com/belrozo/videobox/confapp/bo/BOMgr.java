// Stand-in for the conference SDK host (not rebuilt): the engine's breakout rooms.
package com.belrozo.videobox.confapp.bo;

/** This host has no breakout rooms. */
public class BOMgr {
    public boolean isInBOMeeting() {
        return false;
    }

    public boolean isBOController() {
        return false;
    }
}
