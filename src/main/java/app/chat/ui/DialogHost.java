package app.chat.ui;

import app.fragment.BaseMessageFragment;

/**
 * A page that shows a message dialog whose button only closes it.
 */
public class DialogHost extends BaseMessageFragment {
}
