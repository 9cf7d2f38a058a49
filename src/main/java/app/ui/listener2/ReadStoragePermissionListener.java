/*
 * Click handler that requests READ_EXTERNAL_STORAGE for the profile screen through
 * PermissionHelper. The result goes to the callback given at construction, for example a
 * ProfileGalleryCallback, which opens the image picker on grant.
 */
package app.ui.listener2;

import android.view.View;

import com.alririx.shangfayun.ui.activity.personal.MyProfileActivity;
import library.android.permission.PermissionCallback;
import library.android.permission.PermissionHelper;

public class ReadStoragePermissionListener implements View.OnClickListener {

    public final MyProfileActivity activity;
    public final PermissionCallback callback;

    public ReadStoragePermissionListener(MyProfileActivity activity,
            PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        PermissionHelper.requestPermission(activity,
                "android.permission.READ_EXTERNAL_STORAGE",
                callback);
    }
}
