// Stand-in for the conference SDK host (not rebuilt): the SDK's app helpers, the calendar repeat rule type and file icons.
package us.zoom.androidlib.util;

public class AndroidAppUtil {

    public enum EventRepeatType {
        NONE, DAILY, WEEKLY, BIWEEKLY, MONTHLY, YEARLY
    }

    /** The icon of a file row; this host has one plain file icon for every kind of file. */
    public static int getFileIconRes(String fileName) {
        return com.alririx.shangfayun.R.drawable.zm_mm_file_icon;
    }
}
