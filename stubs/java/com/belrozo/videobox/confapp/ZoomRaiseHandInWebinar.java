// Stand-in for the conference SDK host (not rebuilt): raised hands of webinar attendees.
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;

public class ZoomRaiseHandInWebinar {
    private final ConfMgr mgr;

    ZoomRaiseHandInWebinar(ConfMgr mgr) {
        this.mgr = mgr;
    }

    public boolean isRaisedHand(String jid) {
        ZoomQAComponent qa = mgr.getQAComponent();
        ZoomQABuddy buddy = qa == null ? null : qa.getBuddyByJID(jid);
        return buddy != null && buddy.raiseHandTimestamp != 0;
    }

    public void lowerHand(String jid) {
        mgr.record("lowerHand", jid);
        ZoomQAComponent qa = mgr.getQAComponent();
        ZoomQABuddy buddy = qa == null ? null : qa.getBuddyByJID(jid);
        if (buddy != null) {
            buddy.raiseHandTimestamp = 0;
        }
    }
}
