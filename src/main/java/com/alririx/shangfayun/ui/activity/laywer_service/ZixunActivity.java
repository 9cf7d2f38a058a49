/*
 * Collects a free-consultation request, consisting of the text in contentInput and the images
 * gathered in photoPicker, and posts both with lawyerId as a multipart form. Tapping the image
 * strip's placeholder first asks for storage and camera permission. It then opens the Matisse
 * picker, capped at the strip's remaining slots. onActivityResult appends the chosen paths to the
 * strip. The views, the validator and the strip are all assigned by the ZixunActivity_ subclass,
 * so none of them exist until its onViewChanged has run.
 */
package com.alririx.shangfayun.ui.activity.laywer_service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.android.agnetty.future.upload.form.FormUploadFile;
import app.ui.listener.laywer.ZixunSubmitListener;
import app.upload.ImageStrip;
import app.util2.AppUtils;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.ui.activity.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

public class ZixunActivity extends BaseActivity implements View.OnClickListener {
    public View rootLayout;
    public TextView titleView;
    public TextView backView;
    public HorizontalScrollView imageUploadField;
    public Button submitButton;

    @NotEmpty(message = "咨询内容不能为空")
    @Order(1)
    public EditText contentInput;

    /**
     * Filled from the "LsUid" intent extra and left at 0 when that extra never arrives.
     */
    public int lawyerId;
    /**
     * 表单验证对象
     */
    public Validator validator;
    public ImageStrip photoPicker;

    /**
     * Sends LawyerID and Contents as form fields. Each picked path becomes a "file[]" part named
     * after its file name, so an empty strip still produces a text-only request. The server's
     * answer is handled by ZixunSubmitListener.
     */
    public static void submitConsultation(ZixunActivity activity) {
        AppRequest.Build builder = new AppRequest.Build("Custom/Requires/Mfzx.ashx")
                .addParam("LawyerID", "" + activity.lawyerId)
                .addParam("Contents", activity.contentInput.getText().toString());
        for (String path : activity.photoPicker.getImagePaths()) {
            builder.addFile(new FormUploadFile("file[]", AppUtils.getFileName(path), path));
        }
        AppRequest request = builder.create();

        new HttpFormFuture.Builder(activity).setData(request)
                .setListener(new ZixunSubmitListener(activity)).execute();
    }

    @Override
    public void onClick(View v) {
        // RxPermissions emits true only when both permissions are granted. An error in the stream
        // is just printed, and no picker opens.
        new RxPermissions(this).request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .subscribe(this::openImagePicker, Throwable::printStackTrace);
    }

    public void openImagePicker(Boolean granted) {
        if (granted) {
            SelectionCreator creator = Matisse.from(this).choose(MimeType.ofAll());
            creator.mSelectionSpec.capture = true;
            // Camera capture writes through the app's FileProvider authority into an "image"
            // directory.
            creator.mSelectionSpec.captureStrategy = new CaptureStrategy(true,
                    "com.alririx.shangfayun.fileprovider", "image");
            creator.mSelectionSpec.countable = true;
            // Caps the selection at what the strip still accepts, so picked images cannot push it
            // past its maxCount.
            creator.maxSelectable(photoPicker.remainingSlots());
            creator.mSelectionSpec.gridExpectedSize =
                    getResources().getDimensionPixelSize(R.dimen.grid_expected_size);
            creator.mSelectionSpec.orientation = -1;
            creator.thumbnailScale(0.85f);
            creator.mSelectionSpec.imageEngine = new GlideEngine();
            creator.mSelectionSpec.showPreview = false;
            // Request code 1 is the value onActivityResult checks before it reads the selection.
            creator.forResult(1);
        } else {
            AppUtils.showToast(this, "获取权限失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a missing Intent are ignored. Only an OK result
        // for code 1 adds paths.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
            for (String path : paths) {
                photoPicker.addImage(path);
            }
        }
    }
}
