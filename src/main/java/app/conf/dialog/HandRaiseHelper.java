/*
 * Passes the user id with command 35 to ConfMgr's user-command handler.
 */
package app.conf.dialog;

import com.belrozo.videobox.confapp.ConfMgr;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Raises a participant's hand (user command 35).
 */
public class HandRaiseHelper {
    public static void raiseHand(ZMActivity activity, long userId) {
        ConfMgr.getInstance().handleUserCmd(35, userId);
    }
}
