package app.chat.ui;

import android.content.Intent;

import app.fragment.BaseMessageFragment;

/**
 * A list of actions to choose from; the chosen action's name goes back to the opener.
 */
public class ActionChooserFragment extends BaseMessageFragment {

    public static void performAction(ActionChooserFragment owner, String action) {
        // A detached fragment has no activity to take the result, but the page still closes.
        if (owner.getActivity() != null) {
            owner.getActivity().setResult(android.app.Activity.RESULT_OK, new Intent().putExtra("action", action));
        }
        owner.finishFragment(true);
    }
}
