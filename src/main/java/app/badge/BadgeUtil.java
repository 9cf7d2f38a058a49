package app.badge;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The unread count on the launcher icon, where the launcher supports badges.
 */
public class BadgeUtil {

    /** A count of 0 or less removes the badge. */
    public static void setBadgeCount(Context context, int count) {
        // ShortcutBadger is never asked to show a count below 1.
        if (count > 0) {
            ShortcutBadger.applyCount(context, count);
        } else {
            ShortcutBadger.removeCount(context);
        }
    }
}
