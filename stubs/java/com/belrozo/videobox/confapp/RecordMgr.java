// Stand-in for the conference SDK host (not rebuilt): the engine's cloud recording.
package com.belrozo.videobox.confapp;

public class RecordMgr {
    private final ConfMgr mgr;
    public boolean recording;
    public boolean paused;
    public boolean canStartCMR = true;
    public Boolean continueAgreed;

    RecordMgr(ConfMgr mgr) {
        this.mgr = mgr;
    }

    public boolean canStartCMR() { return canStartCMR; }
    public boolean isRecordingInProgress() { return recording; }
    public boolean theMeetingisBeingRecording() { return recording; }
    public boolean isCMRPaused() { return paused; }

    public void agreeContinueRecording() {
        mgr.record("agreeContinueRecording");
        continueAgreed = true;
    }

    public void disagreeContinueRecording() {
        mgr.record("disagreeContinueRecording");
        continueAgreed = false;
    }
}
