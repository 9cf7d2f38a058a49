// Stand-in for the conference SDK host (not rebuilt): the engine's attention tracking.
package com.belrozo.videobox.confapp;

public class CmmAttentionTrackMgr {
    public boolean enabled;

    public boolean isConfAttentionTrackEnabled() {
        return enabled;
    }
}
