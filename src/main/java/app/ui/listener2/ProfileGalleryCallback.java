package app.ui.listener2;

import com.alririx.shangfayun.ui.activity.personal.MyProfileActivity;
import library.android.permission.PermissionCallback;

/**
 * Permission result callback that opens the image picker once access is granted; a denial does nothing.
 */
public class ProfileGalleryCallback implements PermissionCallback {

    public final MyProfileActivity activity;

    public ProfileGalleryCallback(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied() {

    }

    @Override
    public void onGranted() {
        MyProfileActivity.startImagePicker(activity);
    }
}
