package app.ui.listener2;

import com.alririx.shangfayun.ui.activity.personal.MyProfileActivity;

/**
 * Permission result callback that opens the image picker once access is granted; a does nothing.
 */
public class ProfileGalleryCallback implements l.a.a.b {

    public final MyProfileActivity activity;

    public ProfileGalleryCallback(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {
        MyProfileActivity.startImagePicker(activity);
    }
}
