// Stand-in for the conference SDK host (not rebuilt): the engine's conference manager; with no meeting there is no Q&A or context.
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.confapp.qa.ZoomQAComponent;

public class ConfMgr {

    private static final ConfMgr INSTANCE = new ConfMgr();

    public static ConfMgr getInstance() {
        return INSTANCE;
    }

    public ZoomQAComponent getQAComponent() {
        return null;
    }

    public CmmConfContext getConfContext() {
        return null;
    }

    public boolean isAllowAttendeeViewAllQuestion() {
        return false;
    }

    public boolean isAllowAttendeeUpvoteQuestion() {
        return false;
    }

    public boolean isAllowAttendeeAnswerQuestion() {
        return false;
    }
}
