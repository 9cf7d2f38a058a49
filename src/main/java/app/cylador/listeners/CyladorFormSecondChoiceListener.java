/*
 * Dialog click handler for the second choice list. The tapped position indexes the items array,
 * and that item's ID goes to CyladorFormActivity.launchEditor with the constant 1.
 */
package app.cylador.listeners;

import android.content.DialogInterface;

import com.alririx.shangfayun.pojo.FieldItem;
import com.alririx.shangfayun.ui.activity.main.CyladorFormActivity;

public class CyladorFormSecondChoiceListener implements DialogInterface.OnClickListener {
    public final FieldItem[] items;
    public final CyladorFormActivity activity;

    public CyladorFormSecondChoiceListener(CyladorFormActivity activity, FieldItem[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Same call as the first-choice listener except for this constant; which must be a valid
        // index into items.
        CyladorFormActivity.launchEditor(
                this.activity,
                1,
                this.items[which].ID
        );
    }
}
