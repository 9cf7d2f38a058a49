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

import app.ui.picker.ImagePickerView;
import app.util.DateUtil;
import c.i.a.a;
import c.i.a.k_2;
import c.i.a.n.a.c_2;
import common.util.AppUtils;
import common.widget.DatePicker;

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.MediatePersonInfo;
import com.alririx.shangfayun.ui.activity.BaseActivity;
import com.alririx.shangfayun.ui.validation.Phone;

import java.util.Date;

/**
 * Editor for one party; its result returns to the form as a "person" extra.
 */
public class CyladorPersonActivity extends BaseActivity implements View.OnClickListener {
    public ViewGroup rootView;
    public TextView titleView;
    public TextView backView;

    @NotEmpty(message = "姓名不能为空")
    @Order(1)
    public EditText nameInput;

    public RadioGroup typeGroup;
    public RadioButton personRadio;
    public RadioButton companyRadio;

    public EditText idCardInput;
    public EditText companyNameInput;
    public EditText creditCodeInput;

    @Phone(message = "请输入正确的手机号码")
    @Order(2)
    public EditText phoneInput;

    public EditText addressInput;
    public EditText emailInput;
    public EditText remarkInput;

    public TextView tipView;

    /**
     * Has an order but no rule annotation, so it only sets where this view falls in the validation
     * order.
     */
    @Order(3)
    public HorizontalScrollView imageUploadScroll;
    public Button submitButton;

    public int personType;
    public MediatePersonInfo editingPerson;
    public Validator validator;
    public DatePicker datePicker;
    public ImagePickerView imagePicker;

    public static String formatDate(CyladorPersonActivity activity, Date date) {
        return DateUtil.format(date, "yyyy-MM-dd");
    }

    /**
     * Walks the view tree and colours a leading "*" red in every TextView, including buttons and
     * inputs, which are TextViews.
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
            String str = textView.getText().toString();
            if (str.startsWith("*")){
                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                SpannableStringBuilder builder = new SpannableStringBuilder(str);
                // Only the first character is coloured; INCLUSIVE_EXCLUSIVE lets text typed at the
                // very start take the colour too.
                builder.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
            }
        }
    }

    public void openImagePicker(Boolean result){
        if (result){
            k_2 creator = new a(this).a(c.i.a.b.e());
            creator.b_3.k = true;
            c.i.a.n.a.a captureStrategy = new c.i.a.n.a.a(true, "com.alririx.shangfayun.fileprovider", "image");
            c_2 spec = creator.b_3;
            spec.l = captureStrategy;
            spec.f = true;
            creator.b(imagePicker.supportedTypes());
            int gridSize = getResources().getDimensionPixelSize(R.dimen.grid_expected_size);
            spec = creator.b_3;
            spec.n = gridSize;
            spec.e = -1;
            creator.c(0.85F);
            c.i.a.l.a.a engine = new c.i.a.l.a.a();
            spec = creator.b_3;
            spec.p = engine;
            spec.w = false;
            // Request code 2 is this screen's own code for picked images, separate from the codes
            // the form uses.
            creator.a(2);
        } else {
            AppUtils.showToast(this, "获取权限失败");
        }
    }

    @Override
    public void onClick(View v) {
        new c.f.a.d_2(this)
                .a(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .h(this::openImagePicker, Throwable::printStackTrace);
    }
}
