// Stand-in for the conference SDK host (not rebuilt): the engine's video session.
package com.belrozo.videobox.confapp;

public class VideoSessionMgr {
    private final ConfMgr mgr;
    public long leaderId;
    public long camControlledId;

    VideoSessionMgr(ConfMgr mgr) {
        this.mgr = mgr;
    }

    public boolean isManualMode() { return false; }
    public boolean isLeaderofLeadMode(long userId) { return leaderId != 0 && leaderId == userId; }
    public boolean canControlltheCam(long userId) { return camControlledId == userId; }

    public void setLeadShipMode(boolean on, long userId) {
        mgr.record("setLeadShipMode", on, userId);
        leaderId = on ? userId : 0;
    }

    public void handleFECCCmd(int cmd, long userId) {
        mgr.record("handleFECCCmd", cmd, userId);
        camControlledId = cmd == 11 ? userId : 0;
    }
}
