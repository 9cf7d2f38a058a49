/*
 * Dialog click listener that maps the clicked position to an item of the menu adapter. It stores
 * that item's value on the activity and then applies the selection.
 */
package app.conf.events;

import android.content.DialogInterface;

import com.belrozo.videobox.RCLoginActivity;

import app.dialog.MenuAdapter;
import app.dialog.MenuItem;

public class RCLoginDialogClickListener implements DialogInterface.OnClickListener {
    public final RCLoginActivity activity;
    public final MenuAdapter list;

    public RCLoginDialogClickListener(RCLoginActivity rCLoginActivity, MenuAdapter menuAdapter) {
        this.activity = rCLoginActivity;
        this.list = menuAdapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MenuItem menuItem = (MenuItem) this.list.items.get(i);
        // A null item at that position leaves the selection unchanged.
        if (menuItem != null) {
            this.activity.selectedValue = menuItem.value;
            this.activity.applySelection();
        }
    }
}
