/*
 * Dialog click handler for the second choice list. The tapped position indexes the items array,
 * and that item's ID goes to XZCyladorFormActivity.startEditorForType with the constant 1.
 */
package app.cylador.listeners;

import android.content.DialogInterface;

import com.alririx.shangfayun.pojo.FieldItem;
import com.alririx.shangfayun.ui.activity.main.XZCyladorFormActivity;

public class XZCyladorFormSecondChoiceListener implements DialogInterface.OnClickListener {
    public final FieldItem[] items;
    public final XZCyladorFormActivity activity;

    public XZCyladorFormSecondChoiceListener(XZCyladorFormActivity activity, FieldItem[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Same call as the first-choice listener except for this constant; which must be a valid
        // index into items.
        XZCyladorFormActivity.startEditorForType(
                this.activity,
                1,
                this.items[which].ID
        );
    }
}
