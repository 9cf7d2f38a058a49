/*
 * Base behaviour for the profile screen. bindUser copies a User into the avatar, name, sex, phone
 * and birthday views. updateProfileField posts one edited field, as text or as an image file, to
 * Custom/Users/EditInfo.ashx and announces success with UserInfoChangeEvent. logout clears the
 * stored user and sends the app to the login screen. onCreate sets up PermissionHelper so that
 * permission checks and their results can go through it.
 */
package com.alririx.shangfayun.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.android.agnetty.future.upload.form.FormUploadFile;
import com.android.agnetty.utils.PrefUtil;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.User;
import com.alririx.shangfayun.pojo.event.LogoutEvent;
import com.alririx.shangfayun.pojo.event.UserInfoChangeEvent;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.BaseActivity;
import com.alririx.shangfayun.ui.activity.LoginActivity_;

import app.util2.AppUtils;
import app.ui.widget.transform.RoundedCornerTransform;

import library.android.permission.PermissionHelper;

import org.greenrobot.eventbus.EventBus;

public class MyProfileActivity extends BaseActivity {

    public View rootView;

    public TextView titleView;

    public TextView backView;

    public ImageView avatarView;

    public TextView nameView;

    public TextView sexView;

    public TextView phoneView;

    public TextView birthdayView;

    public static void bindUser(MyProfileActivity activity, User user) {

        // The avatar uses pic_user as both placeholder and error image, and it is center-cropped
        // before its corners are rounded with radius 4.
        AppUtils.glideWith(activity)
                .load(user.Pic)
                .placeholder(R.mipmap.pic_user)
                .transform(new CenterCrop(), new RoundedCornerTransform(4))
                .error(R.mipmap.pic_user)
                .into(activity.avatarView);

        activity.nameView.setText(user.NickName);
        // Sexs 0 shows 男, and every other value shows 女.
        activity.sexView.setText(user.Sexs == 0 ? "男" : "女");
        activity.phoneView.setText(user.Mobile);

        String birthday = user.Birthday;
        // A null birthday leaves whatever text the view already holds.
        if (birthday != null) {
            activity.birthdayView.setText(birthday);
        }
    }

    public static void logout(MyProfileActivity activity) {
        // Clears both the in-memory user and the saved user entry before telling other screens.
        AppGlobal.mUser = null;
        PrefUtil.putString(activity, "current_user_info_key", "");

        // The subscriber is unregistered before posting, so it is no longer registered when the
        // LogoutEvent goes out.
        EventBus.getDefault().unregister(activity.logoutSubscriber);
        EventBus.getDefault().post(new LogoutEvent());

        Intent intent = new Intent(activity, LoginActivity_.class);
        activity.startActivity(intent);
        activity.finish();
    }

    // Opens the single-image gallery picker; the result arrives with request code 2.
    public final void showImagePicker() {
        SelectionCreator creator = Matisse.from(this).choose(MimeType.ofAll());
        // Capture is enabled through a FileProvider authority with the "image" directory.
        // Selection is limited to one item with no counting badges, and the preview step is turned
        // off.
        creator.mSelectionSpec.capture = true;
        CaptureStrategy captureStrategy = new CaptureStrategy(true, "com.alririx.shangfayun.fileprovider", "image");
        SelectionSpec spec = creator.mSelectionSpec;
        spec.captureStrategy = captureStrategy;
        spec.countable = false;
        creator.maxSelectable(1);
        int gridSize = getResources().getDimensionPixelSize(R.dimen.grid_expected_size);
        spec = creator.mSelectionSpec;
        spec.gridExpectedSize = gridSize;
        // -1 leaves the picker's screen orientation unspecified.
        spec.orientation = -1;
        creator.thumbnailScale(0.85F);
        GlideEngine engine = new GlideEngine();
        spec = creator.mSelectionSpec;
        spec.imageEngine = engine;
        spec.showPreview = false;
        creator.forResult(2);
    }

    public static void startImagePicker(MyProfileActivity activity) {
        activity.showImagePicker();
    }

    /**
     * value must be a String, which is sent as a plain parameter, or a byte[], which is sent as a
     * PNG file part; any other type fails the cast. Example for "Pic": the file part is named
     * "Pic_" with file name "Pic.png", and the parameter Pic=Pic is added alongside. The progress
     * indicator is dismissed on both completion and exception.
     */
    public final void updateProfileField(String field, Object value) {
        showProgress();
        AppRequest.Build builder = new AppRequest.Build("Custom/Users/EditInfo.ashx");

        if (value instanceof String) {
            builder.addParam(field, value.toString());
        } else {
            FormUploadFile uploadFile = new FormUploadFile(field + "_", field + ".png", (byte[]) value);
            builder.addFile(uploadFile);
            builder.addParam(field, field);
        }

        AppRequest request = builder.create();

        new HttpFormFuture.Builder(this).setData(request).setListener(new AgnettyFutureListener() {
            @Override
            public void onComplete(AgnettyResult result) {
                dismissProgress();
                AppResponse response = result.getAttach();
                if (response.Status == 0) {
                    // On success the other screens are notified; on a network exception the
                    // stored user is shown again with a message.
                    EventBus.getDefault().post(new UserInfoChangeEvent());
                } else {
                    // A non-zero Status only shows the server message, and the views keep the
                    // edited values.
                    AppUtils.showToast(MyProfileActivity.this, response.Message);
                }
            }

            @Override
            public void onException(AgnettyResult result) {
                dismissProgress();
                AppUtils.showToast(MyProfileActivity.this, "保存失败");
                if (AppGlobal.mUser != null) {
                    bindUser(MyProfileActivity.this, AppGlobal.mUser);
                }
            }
        }).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, which the subclass calls before setting the layout, so
        // PermissionHelper is ready before any click handler checks a permission.
        PermissionHelper.init(getApplicationContext());
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        // Only the request code and grant results are passed on; the permission names are dropped.
        PermissionHelper.handleResult(requestCode, grantResults);
    }
}
