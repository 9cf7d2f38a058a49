// Stand-in for the conference SDK host (not rebuilt): time formatting.
package com.belrozo.videobox.util;

import android.content.Context;
import android.text.format.DateUtils;

public class TimeFormatUtil {
    public static String formatDateTime(Context context, long time, boolean showYear) {
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY;
        return DateUtils.formatDateTime(context, time, showYear ? flags | DateUtils.FORMAT_SHOW_YEAR : flags);
    }
}
