// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.androidlib.util;

import java.text.DateFormat;
import java.util.Calendar;

public class TimeUtil {

    public static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    public static String formatDate(DateFormat format, Calendar calendar) {
        return format.format(calendar.getTime());
    }

    /** The time of day, in the user's 12/24-hour setting. */
    public static String formatTime(android.content.Context context, long time) {
        return android.text.format.DateFormat.getTimeFormat(context).format(new java.util.Date(time));
    }

    /** i = a call duration in seconds as [h:]mm:ss. */
    public static String i(long seconds) {
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(java.util.Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(java.util.Locale.US, "%02d:%02d", m, s);
    }

    /** d = a message time: the time of day today, date and time before. */
    public static String d(android.content.Context context, long time) {
        java.util.Date date = new java.util.Date(time);
        if (isSameDay(time, System.currentTimeMillis())) {
            return formatTime(context, time);
        }
        return android.text.format.DateFormat.getDateFormat(context).format(date) + " " + formatTime(context, time);
    }
}
