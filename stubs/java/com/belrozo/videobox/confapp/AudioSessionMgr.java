// Stand-in for the conference SDK host (not rebuilt): the engine's audio session.
package com.belrozo.videobox.confapp;

public class AudioSessionMgr {
    private final ConfMgr mgr;
    public boolean muteOnEntry;

    AudioSessionMgr(ConfMgr mgr) {
        this.mgr = mgr;
    }

    public boolean isMuteOnEntryOn() { return muteOnEntry; }

    public void setMuteOnEntry(boolean on) {
        mgr.record("setMuteOnEntry", on);
        muteOnEntry = on;
    }

    /** Joins the meeting's audio by computer (audio type 0). */
    public void startAudio() {
        mgr.record("startAudio");
        CmmUser me = mgr.getMyself();
        if (me != null) {
            me.audioStatus.audiotype = 0;
        }
    }
}
