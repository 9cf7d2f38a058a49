// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.mainboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belrozo.cmmlib.AppContext;
import com.belrozo.videobox.JoinByURLActivity;

/** The host engine's board: URL actions (join URIs). */
public class Mainboard {

    private static final Mainboard INSTANCE = new Mainboard();

    public static Mainboard getMainboard() {
        return INSTANCE;
    }

    /** This host has one locale. */
    public void setAppLocal(int local) {
    }

    /** Hands a join URI to the host's JoinByURLActivity. */
    public void notifyUrlAction(String url) {
        Context context = AppContext.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url), context, JoinByURLActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The board starts with the app in this host. */
    public boolean isInitialized() {
        return true;
    }

    /** Ends the conference part: the meeting, if any, is left. */
    public void termConfAppForSDK() {
        com.belrozo.videobox.confapp.ConfMgr.getInstance().leaveConference();
    }
}
