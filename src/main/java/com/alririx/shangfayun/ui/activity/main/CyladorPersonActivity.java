/*
 * Holds the form fields for one individual party. The name and phone fields carry Saripaar rules
 * applied in @Order sequence. A recursive pass turns the leading asterisk of labels red. Evidence
 * images are picked with Matisse behind a storage and camera permission request, with request code
 * 2.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.Manifest;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.upload.ImageStrip;
import app.util.DateUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.tbruyelle.rxpermissions2.RxPermissions;
import app.util2.AppUtils;
import com.bigkoo.pickerview.view.TimePickerView;

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.MediatePersonInfo;
import com.alririx.shangfayun.ui.activity.BaseActivity;
import com.alririx.shangfayun.ui.validation.Phone;

import java.util.Date;

public class CyladorPersonActivity extends BaseActivity implements View.OnClickListener {
    public ViewGroup rootView;
    public TextView titleView;
    public TextView backView;

    /**
     * order 1 puts the name check before the phone check (order 2)
     */
    @NotEmpty(message = "姓名不能为空")
    @Order(1)
    public EditText nameInput;

    public RadioGroup sexGroup;
    public RadioButton maleRadio;
    public RadioButton femaleRadio;

    public EditText nationInput;
    public EditText birthdayInput;
    public EditText jobInput;

    @Phone(message = "请输入正确的手机号码")
    @Order(2)
    public EditText phoneInput;

    public EditText phone2Input;
    public EditText addressInput;
    public EditText idCardInput;

    public TextView tipView;

    /**
     * carries an order but no rule annotation in this class
     */
    @Order(3)
    public HorizontalScrollView imageUploadScroll;
    public Button submitButton;

    public int personType;
    public MediatePersonInfo editingPerson;
    public Validator validator;
    public TimePickerView datePicker;
    public ImageStrip imagePicker;

    /**
     * the activity argument is unused; the result is a four-digit year, two-digit month and
     * two-digit day joined by hyphens
     */
    public static String formatDate(CyladorPersonActivity activity, Date date) {
        return DateUtil.format(date, "yyyy-MM-dd");
    }

    /**
     * Walks the view tree depth-first and colors the first character red in any TextView whose
     * text starts with "*". That includes EditTexts and Buttons, since both extend TextView.
     * Groups are only descended into, never colored themselves.
     */
    public final void markRequiredFields(View view){
        if (view instanceof ViewGroup){
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++){
                markRequiredFields(group.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            if (text.startsWith("*")){
                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // covers only the asterisk itself; the span is inclusive at the start, so text
                // inserted before the asterisk also turns red
                builder.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
            }
        }
    }

    /**
     * Uses the same Matisse setup as the mediation form, with capture, numbered selection and a
     * cap at the strip's remaining room, but returns with request code 2. A refused permission
     * only shows a toast.
     */
    public void openImagePicker(Boolean result){
        if (result){
            SelectionCreator creator = Matisse.from(this).choose(MimeType.ofAll());
            creator.mSelectionSpec.capture = true;
            CaptureStrategy captureStrategy = new CaptureStrategy(true, "com.alririx.shangfayun.fileprovider", "image");
            SelectionSpec spec = creator.mSelectionSpec;
            spec.captureStrategy = captureStrategy;
            spec.countable = true;
            creator.maxSelectable(imagePicker.remainingSlots());
            int gridSize = getResources().getDimensionPixelSize(R.dimen.grid_expected_size);
            spec = creator.mSelectionSpec;
            spec.gridExpectedSize = gridSize;
            spec.orientation = -1;
            creator.thumbnailScale(0.85F);
            GlideEngine engine = new GlideEngine();
            spec = creator.mSelectionSpec;
            spec.imageEngine = engine;
            spec.showPreview = false;
            creator.forResult(2);
        } else {
            AppUtils.showToast(this, "获取权限失败");
        }
    }

    @Override
    public void onClick(View v) {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(this::openImagePicker, Throwable::printStackTrace);
    }
}
