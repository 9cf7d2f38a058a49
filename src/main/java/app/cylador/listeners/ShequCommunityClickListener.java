/*
 * On click, opens a titled list dialog of the activity's streets and hands the chosen row to a new
 * ShequCommunityDialogListener bound to the same activity.
 */
package app.cylador.listeners;

import android.view.View;

import app.client.common.ui.dialog.TitleListDialog;

import com.alririx.shangfayun.ui.activity.main.ShequActivity;

public class ShequCommunityClickListener implements View.OnClickListener {
    public final ShequActivity activity;

    public ShequCommunityClickListener(ShequActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A fresh dialog and listener are built on each click, from the streets array made at that
        // moment.
        new TitleListDialog(
                activity,
                "选择社区/街道",
                activity.streets.toArray(),
                new ShequCommunityDialogListener(activity)
        ).dialog.show();
    }
}
