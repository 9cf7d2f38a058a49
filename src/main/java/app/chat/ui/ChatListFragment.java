package app.chat.ui;

import android.view.View;

import app.fragment.BaseMessageFragment;

/**
 * The list of chats; its "+" menu adds contacts, groups and apps. focusView takes the focus away
 * from the search box.
 */
public class ChatListFragment extends BaseMessageFragment {
    /**
     * Holds no view until one is assigned, so a null value must be checked.
     */
    public View focusView;
}
