/*
 * Click handler on the about screen that asks for the CALL_PHONE permission and leaves the outcome
 * to the activity's permissionListener.
 */
package app.ui.listener2;

import android.view.View;

import com.alririx.shangfayun.ui.activity.personal.AboutActivity;
import library.android.permission.PermissionHelper;

public class CallPhoneListener implements View.OnClickListener {

    public final AboutActivity activity;

    public CallPhoneListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionHelper.requestPermission(activity, "android.permission.CALL_PHONE", activity.permissionListener);
    }
}
