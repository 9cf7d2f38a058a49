package app.ui.listener2;

import android.view.View;

import com.alririx.shangfayun.ui.activity.personal.AboutActivity;

/**
 * Snackbar action that asks again for storage write permission and passes the outcome to the
 * callback it was given.
 */
public class StoragePermissionRequestListener implements View.OnClickListener {

    public final AboutActivity activity;
    public final l.a.a.b callback;

    public StoragePermissionRequestListener(AboutActivity activity,
            l.a.a.b callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        l.a.a.a.a(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                callback);
    }
}
