package app.chat.ui;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

/**
 * Queued when the host cleared everyone's feedback: the tip closes.
 */
public class FeedbackClearedAction extends EventAction {
    public FeedbackClearedAction(FeedbackIndicatorTip tip, String name) {
        super(name);
    }

    /**
     * The element passed in must be a FeedbackIndicatorTip; the cast throws otherwise.
     */
    @Override
    public void run(IUIElement element) {
        ((FeedbackIndicatorTip) element).dismiss();
    }
}
