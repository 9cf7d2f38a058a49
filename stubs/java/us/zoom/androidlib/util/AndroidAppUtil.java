// Stand-in for the conference SDK host (not rebuilt): the SDK's calendar helpers, only the repeat rule type.
package us.zoom.androidlib.util;

public class AndroidAppUtil {

    public enum EventRepeatType {
        NONE, DAILY, WEEKLY, BIWEEKLY, MONTHLY, YEARLY
    }
}
