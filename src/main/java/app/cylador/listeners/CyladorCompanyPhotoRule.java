/*
 * Saripaar rule for the company form's photo strip. It passes when the activity's image uploader
 * holds one or more paths, and otherwise returns a fixed message.
 */
package app.cylador.listeners;

import android.content.Context;
import android.widget.HorizontalScrollView;

import com.mobsandgeeks.saripaar.QuickRule;
import com.alririx.shangfayun.ui.activity.main.CyladorCompanyActivity;

public class CyladorCompanyPhotoRule extends QuickRule<HorizontalScrollView> {
    public final CyladorCompanyActivity activity;

    public CyladorCompanyPhotoRule(CyladorCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isValid(HorizontalScrollView scrollView) {
        // The scroll view argument is ignored. The paths are counted again on each call, so the
        // result follows images added or removed.
        return this.activity.imageUploader.getImagePaths().length > 0;
    }

    @Override
    public String getMessage(Context context) {
        return "请上传营业执照照片";
    }
}
