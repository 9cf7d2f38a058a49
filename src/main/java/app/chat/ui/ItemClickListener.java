/*
 * Handles a tap on a menu dialog item. It reads the value of the MenuItem at the tapped index and,
 * unless that value is null or empty, passes it with the owner to
 * ActionChooserFragment.performAction.
 */
package app.chat.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.dialog.MenuAdapter;
import app.dialog.MenuItem;

public class ItemClickListener implements DialogInterface.OnClickListener {
    public final ActionChooserFragment owner;
    public final MenuAdapter items;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String action = ((MenuItem) items.items.get(which)).value;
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
