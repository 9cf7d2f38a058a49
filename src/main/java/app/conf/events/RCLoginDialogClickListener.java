package app.conf.events;

import android.content.DialogInterface;

import com.belrozo.videobox.RCLoginActivity;

import shared.ui.base.dialog.ChoiceItem;
import shared.ui.base.dialog.ChoiceList;

/**
 * Applies the tapped choice from the list to the activity.
 */
public class RCLoginDialogClickListener implements DialogInterface.OnClickListener {
    public final RCLoginActivity activity;
    public final ChoiceList list;

    public RCLoginDialogClickListener(RCLoginActivity rCLoginActivity, ChoiceList choiceList) {
        this.activity = rCLoginActivity;
        this.list = choiceList;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog position i must be a valid index in list.items; null entries are ignored.
        ChoiceItem choiceItem = (ChoiceItem) this.list.items.get(i);
        if (choiceItem != null) {
            this.activity.selectedValue = choiceItem.value;
            this.activity.applySelection();
        }
    }
}
