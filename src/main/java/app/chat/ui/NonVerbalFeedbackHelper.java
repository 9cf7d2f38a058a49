package app.chat.ui;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Closes the host's feedback-count tip of a meeting screen.
 */
public class NonVerbalFeedbackHelper {
    public static void dismissFromActivity(ZMActivity activity) {
        // A null activity is ignored, so callers need not check first.
        if (activity != null) {
            NonVerbalFeedbackFragment.dismissIfShowing(activity.getSupportFragmentManager());
        }
    }
}
