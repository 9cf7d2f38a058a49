package app.ui.listener2;

import android.view.View;

import com.alririx.shangfayun.ui.activity.personal.AboutActivity;

/**
 * Asks for phone call permission, and the activity's permissionListener handles the result.
 */
public class CallPhoneListener implements View.OnClickListener {

    public final AboutActivity activity;

    public CallPhoneListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        l.a.a.a.a(activity, "android.permission.CALL_PHONE", activity.permissionListener);
    }
}
