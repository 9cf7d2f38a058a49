// Stand-in for the conference SDK host (not rebuilt): the engine's non-verbal feedback.
package com.belrozo.videobox.confapp;

/** Feedback kinds: 0 none, 1 raised hand, 2 yes, 3 no, 4 faster, 5 slower, 6 and up emojis. */
public class CmmFeedbackMgr {
    private final ConfMgr mgr;

    CmmFeedbackMgr(ConfMgr mgr) {
        this.mgr = mgr;
    }

    /** The icon of a feedback kind; 0 for none. */
    public static int getIconIdByFeedback(int feedback) {
        switch (feedback) {
            case 1: return android.R.drawable.ic_menu_myplaces;
            case 2: return android.R.drawable.checkbox_on_background;
            case 3: return android.R.drawable.ic_delete;
            case 4: return android.R.drawable.ic_media_ff;
            case 5: return android.R.drawable.ic_media_rew;
            default: return feedback > 5 ? android.R.drawable.star_on : 0;
        }
    }

    /** My feedback; the change reaches the listeners as user status 39. */
    public void changeMyFeedback(int feedback) {
        mgr.record("changeMyFeedback", feedback);
        CmmUser me = mgr.getMyself();
        if (me != null) {
            me.feedback = feedback;
            ConfUI.getInstance().fireUserStatusChanged(39, me.nodeId, feedback);
        }
    }

    public int getFeedbackCount(int feedback) {
        int n = 0;
        for (CmmUser u : mgr.users.values()) {
            if (u.feedback == feedback || (feedback == 1 && u.raiseHand && u.feedback != 1)) {
                n++;
            }
        }
        return n;
    }

    public int getEmojiFeedbackCount() {
        int n = 0;
        for (CmmUser u : mgr.users.values()) {
            if (u.feedback > 5) {
                n++;
            }
        }
        return n;
    }

    public int getAllFeedbackCount() {
        int n = 0;
        for (CmmUser u : mgr.users.values()) {
            if (u.feedback != 0 || u.raiseHand) {
                n++;
            }
        }
        return n;
    }
}
