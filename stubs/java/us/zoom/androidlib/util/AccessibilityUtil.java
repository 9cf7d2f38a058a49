// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.androidlib.util;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityUtil {

    public static boolean isScreenReaderEnabled(Context context) {
        return isSpokenFeedbackEnabled(context);
    }

    public static boolean isSpokenFeedbackEnabled(Context context) {
        AccessibilityManager am = context == null ? null
                : (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
    }

    public static void announce(View view, String text, boolean force) {
        announceForAccessibility(view, text, force);
    }

    public static void announceForAccessibility(View view, String text, boolean force) {
        if (view != null && text != null && (force || isSpokenFeedbackEnabled(view.getContext()))) {
            view.announceForAccessibility(text);
        }
    }

    public static void announceForAccessibilityCompat(View view, int textRes) {
        if (view != null) {
            view.announceForAccessibility(view.getContext().getString(textRes));
        }
    }
}
