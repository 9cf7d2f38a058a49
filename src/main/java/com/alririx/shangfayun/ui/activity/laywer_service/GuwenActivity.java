/*
 * Collects a legal-counsel request: a category picked from a radio group, free-text content and
 * attached images, all posted as one multipart form. Tapping the image placeholder asks for
 * storage and camera permissions. Once both are granted it opens the Matisse picker with request
 * code 2, capped at the strip's free slots. submitForm reads the category from the checked
 * button's tag and sends LawyerID, Xtype, Contents and the files through HttpFormFuture. The
 * submit button stays disabled while the request is in flight. A Status of 0 opens
 * SuccessActivity_ and finishes this screen.
 */
package com.alririx.shangfayun.ui.activity.laywer_service;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.upload.ImageStrip;
import app.util2.AppUtils;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.android.agnetty.future.upload.form.FormUploadFile;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.BaseActivity;
import com.alririx.shangfayun.ui.activity.SuccessActivity_;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

/**
 * 法律顾问
 */
public class GuwenActivity 
		extends BaseActivity
            implements View.OnClickListener {
    
    /**
     * This is sent as LawyerID. It stays 0 unless the "LsUid" extra or a lawyer returned under
     * request code 1 sets it.
     */
    public int lawyerId;
    
    public View rootView;
    public TextView titleView;
    public TextView backView;
    public TextView hintView;
    
    
    @NotEmpty(message = "不能为空")
    @Order(3)
    public EditText contentEdit;
    
    @Checked(message = "类型不能为空")
    @Order(1)
    public RadioGroup categoryGroup;
    
    public HorizontalScrollView imageUploadField;
    public Button submitButton;
    
    public ImageStrip imagePicker;
    public Validator validator;
    
    
    @Override
    public void onClick(View view) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(this::onPermissionResult, Throwable::printStackTrace);
    }
    
    public void onPermissionResult(Boolean granted) {
        // For several permissions, RxPermissions emits a single true only when all of them are
        // granted.
        if (granted) {
            Matisse.from(this)
                    .choose(MimeType.ofAll())
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true,
                                                         "com.alririx.shangfayun.fileprovider",
                                                         "image"))
                    .countable(true)
                    .maxSelectable(imagePicker.remainingSlots())
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .showPreview(false)
                    .forResult(2);
        } else {
            AppUtils.showToast(this, "获取权限失败");
        }
    }
    
    public final void submitForm() {
        int buttonId = categoryGroup.getCheckedRadioButtonId();
        View button = categoryGroup.findViewById(buttonId);
        // The category value is the tag of the checked radio button, so each button in
        // categoryGroup must carry a String tag.
        String category = ((String)button.getTag());
        
        AppRequest.Build builder =
                new AppRequest.Build("Custom/Requires/Flgw.ashx")
                        .addParam("LawyerID", lawyerId + "")
                        .addParam("Xtype", category)
                        .addParam("Contents", contentEdit.getText().toString());
        // Every image becomes its own "file[]" part, with the file name taken from its path.
        for (String path : imagePicker.getImagePaths()) {
            builder.addFile(new FormUploadFile("file[]", AppUtils.getFileName(path), path));
        }
        final AppRequest request = builder.create();
        
        HttpFormFuture.Builder http_builder = new HttpFormFuture.Builder(this);
        http_builder.setData(request).setListener(new AgnettyFutureListener() {
            @Override
            public void onStart(AgnettyResult result) {
                submitButton.setEnabled(false);
            }
            
            @Override
            public void onComplete(AgnettyResult result) {
                final AppResponse response = result.getAttach();
                // Status 0 means success. The button is left disabled because the activity
                // finishes right after starting the success screen.
                if (response.Status == 0) {
                    final SuccessActivity_.IntentBuilder builder = SuccessActivity_.newBuilder(GuwenActivity.this);
                    builder.start();
                    finish();
                } else {
                    submitButton.setEnabled(true);
                    AppUtils.showToast(GuwenActivity.this, response.Message);
                }
            }
            
            @Override
            public void onException(AgnettyResult result) {
                // On a transport failure the button is re-enabled so the user can retry. No
                // message is shown.
                submitButton.setEnabled(true);
            }
        }).execute();
    }
    
    public void onBackClick(View clickedView) {
        finish();
    }
    
    public void onCategoryChanged(
            RadioGroup group,
            int checkedId) {
        // Each category shows its yearly consultation allowance: radio1 gives 12 and radio2 gives
        // 20. Any other id leaves the hint text as it was.
        switch (checkedId) {
            case R.id.radio1:
                hintView.setText("每年可咨询12次");
                break;
            case R.id.radio2:
                hintView.setText("每年可咨询20次");
                break;
            default:
                break;
        }
    }
    
    
}
