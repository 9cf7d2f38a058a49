/*
 * Dialog click handler for the first choice list. The tapped position indexes the items array
 * given at construction, and that item's ID goes to CyladorFormActivity.launchEditor with the
 * constant 0.
 */
package app.cylador.listeners;

import android.content.DialogInterface;

import com.alririx.shangfayun.pojo.FieldItem;
import com.alririx.shangfayun.ui.activity.main.CyladorFormActivity;

public class CyladorFormFirstChoiceListener implements DialogInterface.OnClickListener {
    public final FieldItem[] items;
    public final CyladorFormActivity activity;

    public CyladorFormFirstChoiceListener(CyladorFormActivity activity, FieldItem[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which must be a valid index into items; the second-choice listener makes the same call
        // with 1.
        CyladorFormActivity.launchEditor(
                this.activity,
                0,
                this.items[which].ID
        );
    }
}
