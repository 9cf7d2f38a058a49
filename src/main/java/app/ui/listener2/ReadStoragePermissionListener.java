package app.ui.listener2;

import android.view.View;

import com.alririx.shangfayun.ui.activity.personal.MyProfileActivity;

/**
 * Snackbar action that asks again for storage read permission and passes the outcome to the
 * callback.
 */
public class ReadStoragePermissionListener implements View.OnClickListener {

    public final MyProfileActivity activity;
    public final l.a.a.b callback;

    public ReadStoragePermissionListener(MyProfileActivity activity,
            l.a.a.b callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        l.a.a.a.a(activity,
                "android.permission.READ_EXTERNAL_STORAGE",
                callback);
    }
}
