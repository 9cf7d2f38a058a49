// Stand-in for the conference SDK host (not rebuilt): the share helpers.
package com.belrozo.videobox.util;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ShareSessionMgr;

public class ConfShareLocalHelper {
    /** Share status 3: someone else shares a screen. */
    public static boolean isOtherScreenSharing() {
        ShareSessionMgr share = ConfMgr.getInstance().getShareObj();
        return share != null && share.getShareStatus() == 3;
    }
}
