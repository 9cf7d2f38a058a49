package app.chat.ui;

import com.belrozo.videobox.ptapp.mm.GroupAction;

import app.fragment.BaseMessageFragment;

/**
 * The list of a user's groups; a group change is applied to it as it arrives.
 */
public class GroupFragment extends BaseMessageFragment {
    public GroupAction lastAction;
    public int lastType;

    public static void applyGroupAction(GroupFragment fragment, int type, GroupAction action) {
        // Type and action are overwritten together, so they always describe the same change.
        fragment.lastType = type;
        fragment.lastAction = action;
    }
}
