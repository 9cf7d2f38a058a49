/*
 * A named event action that, when it runs, dismisses the NonVerbalFeedbackFragment it is handed as
 * the UI element.
 */
package app.chat.ui;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class DismissDialogAction extends EventAction {

    public DismissDialogAction(NonVerbalFeedbackFragment nonVerbalFeedbackFragment, String eventName) {
        super(eventName);
    }

    public void run(IUIElement iUIElement) {
        ((NonVerbalFeedbackFragment) iUIElement).dismiss();
    }
}
