/*
 * Editor for a company party in a mediation application. It holds validated text fields, a licence
 * image strip and a picker guarded by permissions. CyladorCompanyActivity_ binds the views,
 * creates validator and imageUploader, and registers this activity as the click listener of the
 * strip's placeholder, so onClick runs when the placeholder is tapped. Images picked there come
 * back with request code 2 to the subclass's onActivityResult.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.Manifest;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import app.upload.ImageStrip;
import app.util2.AppUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.MediatePersonInfo;
import com.alririx.shangfayun.ui.activity.BaseActivity;
import com.alririx.shangfayun.ui.validation.Phone;

/**
 * 当事人（公司）编辑页，结果以 "person" 返回表单
 */
public class CyladorCompanyActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleView;
    public TextView backView;

    @NotEmpty(message = "单位名称不能为空")
    @Order(1)
    public EditText companyNameInput;
    /**
     * Fields without annotations are optional and never block submission.
     */
    public EditText companyCodeInput;
    @NotEmpty(message = "法定代表人不能为空")
    @Order(2)
    public EditText legalPersonInput;
    @Phone(message = "请输入正确的手机号码")
    @Order(3)
    public EditText companyMobileInput;
    public EditText companyMobile2Input;
    public EditText companyZcdInput;
    public EditText companyAddressInput;
    public EditText companyZipInput;
    public EditText companyDesInput;

    /**
     * Ordered last, so the licence photo rule added for applicants is checked after the text
     * fields.
     */
    @Order(4)
    public HorizontalScrollView imageUploadScroll;
    public Button submitButton;

    // 0 申请人 1 被申请人
    public int type;
    public MediatePersonInfo editingPerson;
    public Validator validator;
    public ImageStrip imageUploader;

    /**
     * maxSelectable is read from the strip at each call, so the picker never offers more than the
     * strip's free slots; for example 1 image already added out of 2 allows 1 more.
     */
    public void openImagePicker(Boolean granted) {
        if (granted) {
            // Request code 2 matches the check in the subclass's onActivityResult. Camera captures
            // are stored through the app's FileProvider in its "image" directory.
            Matisse.from(this).choose(MimeType.ofAll())
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.alririx.shangfayun.fileprovider", "image"))
                    .countable(true)
                    .maxSelectable(imageUploader.remainingSlots())
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(-1)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .showPreview(false)
                    .forResult(2);
        } else {
            AppUtils.showToast(this, "获取权限失败");
        }
    }

    @Override
    public void onClick(View v) {
        // RxPermissions emits a single Boolean that is true only when both permissions are
        // granted; errors are only printed.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(this::openImagePicker, Throwable::printStackTrace);
    }
}
