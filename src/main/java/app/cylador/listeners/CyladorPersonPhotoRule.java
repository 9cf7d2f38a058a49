/*
 * Saripaar rule for the person form's photo strip. It passes only when the activity's image picker
 * holds two or more paths: one path fails, while two or three pass.
 */
package app.cylador.listeners;

import android.content.Context;
import android.widget.HorizontalScrollView;

import com.mobsandgeeks.saripaar.QuickRule;
import com.alririx.shangfayun.ui.activity.main.CyladorPersonActivity;

public class CyladorPersonPhotoRule extends QuickRule<HorizontalScrollView> {
    public final CyladorPersonActivity activity;

    /**
     * Reads the picker's paths on every call, so the answer follows images added or removed.
     */
    public boolean hasEnoughPhotos() {
        return this.activity.imagePicker.getImagePaths().length >= 2;
    }

    public CyladorPersonPhotoRule(CyladorPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isValid(HorizontalScrollView scrollView) {
        return this.hasEnoughPhotos();
    }

    @Override
    public String getMessage(Context context) {
        return "请上传身份证正反页两张照片";
    }
}
