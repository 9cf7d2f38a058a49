/*
 * A queued UI event for one participant's feedback change. When run, it casts the element it is
 * handed to NonVerbalFeedbackFragment and refreshes every count there, whichever user changed.
 */
package app.chat.ui;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

/**
 * Queued when a participant's feedback changed: the host's counts follow.
 */
public class FeedbackChangedEventAction extends EventAction {
    public final long userId;

    public FeedbackChangedEventAction(NonVerbalFeedbackFragment fragment, String name, long userId) {
        super(name);
        this.userId = userId;
    }

    @Override
    public void run(IUIElement element) {
        ((NonVerbalFeedbackFragment) element).refreshCounts();
    }
}
