// Stand-in for the conference SDK host (not rebuilt): screen size helpers.
package com.belrozo.videobox.util;

import android.content.Context;

import us.zoom.androidlib.util.UIUtil;

public class UIMgr {
    /** Tablets show the meeting in the large layout. */
    public static boolean isLargeMode(Context context) {
        return UIUtil.isTablet(context);
    }
}
