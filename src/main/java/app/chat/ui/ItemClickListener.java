package app.chat.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import lib.core.ui.list.MenuAdapter;
import lib.core.ui.list.MenuListItem;

public class ItemClickListener implements DialogInterface.OnClickListener {
    public final ActionChooserFragment owner;
    public final MenuAdapter items;

    /**
     * Dialog item index maps straight to the adapter list; items with an empty or null value do
     * nothing.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String action = ((MenuListItem) items.list.get(which)).value;
        if (TextUtils.isEmpty(action)) {
            return;
        }
        ActionChooserFragment.performAction(owner, action);
    }

    public ItemClickListener(ActionChooserFragment owner, MenuAdapter items) {
        this.owner = owner;
        this.items = items;
    }
}
