package app.chat.ui;

import app.fragment.BaseMessageFragment;

/**
 * A dialog that is closed later, from a posted task.
 */
public class DismissibleDialog extends BaseMessageFragment {
}
