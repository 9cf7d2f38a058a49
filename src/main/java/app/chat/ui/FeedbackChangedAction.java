package app.chat.ui;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

/**
 * Queued when the tip's participant changed their feedback: the icon follows.
 */
public class FeedbackChangedAction extends EventAction {
    public FeedbackChangedAction(FeedbackIndicatorTip tip, String name) {
        super(name);
    }

    /**
     * The element passed in must be a FeedbackIndicatorTip, or the cast throws.
     */
    @Override
    public void run(IUIElement element) {
        ((FeedbackIndicatorTip) element).refreshFeedbackIcon();
    }
}
