// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.sip.server;

/** One SIP call: its id, its last reported status and when it was connected (0: not yet). */
public class CmmSIPCallItem {

    private final String callId;
    private int callStatus;
    private long connectTime;

    public CmmSIPCallItem(String callId) {
        this.callId = callId;
    }

    public String getCallID() {
        return callId;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }
}
