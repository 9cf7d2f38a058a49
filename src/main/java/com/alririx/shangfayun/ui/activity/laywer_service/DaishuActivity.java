/*
 * Collects a short summary, detailed content and attached images, and posts them with a lawyer id
 * to "Custom/Requires/Dsfw.ashx" as one multipart form request. The two text fields carry Saripaar
 * rules checked in @Order sequence, so both must be non-empty. onClick requests storage and camera
 * permissions and, once both are granted, opens the Matisse picker under request code 2. submit
 * disables the button while sending. On Status 0 it opens the success screen and closes this one;
 * otherwise it shows the server's Message and re-enables the button.
 */
package com.alririx.shangfayun.ui.activity.laywer_service;

import android.Manifest;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import app.upload.ImageStrip;
import app.util2.AppUtils;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.android.agnetty.future.upload.form.FormUploadFile;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.BaseActivity;
import com.alririx.shangfayun.ui.activity.SuccessActivity_;

public class DaishuActivity extends BaseActivity implements View.OnClickListener {
    public View rootLayout;

    public TextView titleView;
    public TextView backView;
    @NotEmpty(message = "简要说明不能为空")
    @Order(1)
    public EditText summaryInput;
    @NotEmpty(message = "详细内容不能为空")
    @Order(2)
    public EditText detailInput;

    public HorizontalScrollView imageUploadField;
    public Button submitButton;

    public ImageStrip imagePicker;

    public Validator validator;
    /**
     * Sent as LawyerID. The int stays 0 until something assigns it.
     */
    public int lawyerId;

    public void startImagePicker(Boolean aBoolean) {
        // aBoolean is true only when every requested permission was granted; otherwise a toast
        // reports the failure.
        if (aBoolean) {
            SelectionCreator mediaPicker = Matisse.from(this)
                    .choose(MimeType.ofAll());
            mediaPicker.mSelectionSpec.capture = true;
            mediaPicker.mSelectionSpec.captureStrategy = new CaptureStrategy(true, "com.alririx.shangfayun.fileprovider", "image");
            mediaPicker.mSelectionSpec.countable = true;
            // Caps the selection at the strip's free slots, e.g. a strip holding 3 of 20 allows 17
            // more.
            mediaPicker.maxSelectable(imagePicker.remainingSlots());
            mediaPicker.mSelectionSpec.gridExpectedSize = getResources().getDimensionPixelSize(R.dimen.grid_expected_size);
            mediaPicker.mSelectionSpec.orientation = -1;
            mediaPicker.thumbnailScale(0.85f);
            mediaPicker.mSelectionSpec.imageEngine = new GlideEngine();
            // Preview is turned off, so picking goes straight back to this screen.
            mediaPicker.mSelectionSpec.showPreview = false;
            // The selection comes back through onActivityResult with request code 2.
            mediaPicker.forResult(2);
        } else {
            AppUtils.showToast(this, "获取权限失败");
        }
    }

    public final void submit() {
        // "" + lawyerId turns the int into the string parameter, e.g. 42 becomes "42".
        AppRequest.Build build = new AppRequest.Build("Custom/Requires/Dsfw.ashx")
                .addParam("LawyerID", "" + lawyerId)
                .addParam("Remark", summaryInput.getText().toString())
                .addParam("Contents", detailInput.getText().toString());

        // Each image is its own "file[]" part, named by the file name from its path. An empty
        // strip sends the text fields alone.
        for (String path : imagePicker.getImagePaths()) {
            build.addFile(new FormUploadFile("file[]", AppUtils.getFileName(path), path));
        }

        AppRequest request = build.create();
        new HttpFormFuture.Builder(DaishuActivity.this)
                .setData(request)
                .setListener(new AgnettyFutureListener() {

                    @Override
                    public void onStart(AgnettyResult result) {
                        // Blocks repeat taps while the upload runs.
                        submitButton.setEnabled(false);
                    }

                    @Override
                    public void onComplete(AgnettyResult result) {
                        final AppResponse appResponse = result.getAttach();
                        // Status 0 is the success case. Any other value keeps the form open with
                        // the server's message, so the user can correct it and resend.
                        if (appResponse.Status == 0) {
                            SuccessActivity_.newBuilder(DaishuActivity.this).start();
                            finish();
                        } else {
                            submitButton.setEnabled(true);
                            AppUtils.showToast(DaishuActivity.this, appResponse.Message);
                        }
                    }

                    // A failed request only re-enables the button; no message is shown.
                    @Override public void onException(AgnettyResult result) {
                        submitButton.setEnabled(true);
                    }

                }).execute();

    }

    /**
     * Each tap asks again for both permissions, and errors from the permission stream are only
     * printed.
     */
    @Override public void onClick(View view) {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(this::startImagePicker, Throwable::printStackTrace);
    }
}
