/*
 * Choice-dialog handler for the profile gender. The clicked index picks a FieldItem, whose Title
 * is shown in sexView and whose ID is sent as the "Sex" field.
 */
package app.ui.listener2;

import android.content.DialogInterface;

import com.alririx.shangfayun.pojo.FieldItem;
import com.alririx.shangfayun.ui.activity.personal.MyProfileActivity;

public class GenderPickerListener implements DialogInterface.OnClickListener {

    public final MyProfileActivity activity;
    public final FieldItem[] items;

    public GenderPickerListener(MyProfileActivity activity,
            FieldItem[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which must be a valid index into items, which holds when the dialog lists exactly these
        // items; for example, which=1 uses items[1].
        FieldItem item = items[which];
        activity.sexView.setText(item.Title);
        activity.updateProfileField("Sex", String.valueOf(item.ID));
    }
}
