package app.chat.ui;

import app.fragment.BaseMessageFragment;

/**
 * The input of a domain of users who may join; a dialog button closes the input.
 */
public class DomainHost extends BaseMessageFragment {
    public void onDialogButtonClicked() {
        // Closes the input whichever dialog button was pressed.
        finishFragment(true);
    }
}
