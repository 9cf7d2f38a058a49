/*
 * Presents a form for entering or editing a mediation person, and is the concrete subclass of
 * CyladorPersonActivity that the intent builder launches. onCreate reads the "type" and "person"
 * extras and then sets the layout. Each setContentView fires onViewChangedNotifier_, which calls
 * onViewChanged to bind the views, build the birthday date picker, the two-image strip and the
 * validator, and prefill the fields when a person is being edited. The submit button runs the
 * validator, and results with request code 2 add chosen image paths to the strip.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.cylador.listeners.CyladorPersonActivityHolder;
import app.cylador.listeners.CyladorPersonFinishListener;
import app.cylador.listeners.CyladorPersonPhotoRule;
import app.cylador.listeners.CyladorPersonValidationListener;
import app.upload.ImageStrip;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import com.mobsandgeeks.saripaar.Validator;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.MediatePersonInfo;

import java.util.Calendar;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CyladorPersonActivity_
    extends CyladorPersonActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CyladorPersonActivity_() {
        new HashMap();
    }

    public static CyladorPersonIntentBuilder createIntentBuilder(Context context) {
        return new CyladorPersonIntentBuilder(context);
    }

    /**
     * Each field changes only when its key is present, so a missing "type" keeps the current
     * personType and a missing "person" keeps the current editingPerson.
     */
    public final void readIntentExtras() {
        Bundle args = getIntent().getExtras();
        if (args!= null) {
            if (args.containsKey("type")) {
                personType = ((int) args.getInt("type"));
            }
            if (args.containsKey("person")) {
                editingPerson = ((MediatePersonInfo) args.getSerializable("person"));
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // 创建期间临时替换当前的视图通知器
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // At this point the current notifier is onViewChangedNotifier_, so this registration is
        // what routes later notifyViewChanged calls to onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras must be read before the layout is set, because onViewChanged reads personType and
        // editingPerson to choose the title, the prefill and the photo rule.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        // The previous notifier comes back before the layout is set, so the notifier swap covers
        // only super.onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The setContentView override below fires the notifier, so all view binding and form setup
        // runs from this call.
        setContentView(R.layout.activity_cylador_person);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent is parsed again, but keys absent from it leave the earlier values
        // in place.
        readIntentExtras();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  2 :
                // Only an OK result with data adds images; a cancel or null data leaves the
                // picker unchanged.
                if (resultCode == RESULT_OK&&(data)!= null) {
                    for (String path: data.getStringArrayListExtra("extra_result_selection_path")) {
                        imagePicker.addImage(path);
                    }
                }
                break;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rootView = ((ViewGroup) hasViews.internalFindViewById(R.id.rootLayout));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.base_title));
        backView = ((TextView) hasViews.internalFindViewById(R.id.base_back));
        nameInput = ((EditText) hasViews.internalFindViewById(R.id.sqr_name_value));
        sexGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.sqr_sex_value));
        maleRadio = ((RadioButton) hasViews.internalFindViewById(R.id.sqr_sex_male));
        femaleRadio = ((RadioButton) hasViews.internalFindViewById(R.id.sqr_sex_female));
        nationInput = ((EditText) hasViews.internalFindViewById(R.id.sqr_mz_value));
        birthdayInput = ((EditText) hasViews.internalFindViewById(R.id.sqr_birth_value));
        jobInput = ((EditText) hasViews.internalFindViewById(R.id.sqr_job_value));
        phoneInput = ((EditText) hasViews.internalFindViewById(R.id.sqr_phone_value));
        phone2Input = ((EditText) hasViews.internalFindViewById(R.id.sqr_phone2_value));
        addressInput = ((EditText) hasViews.internalFindViewById(R.id.sqr_address_value));
        idCardInput = ((EditText) hasViews.internalFindViewById(R.id.sqr_idcard_value));
        tipView = ((TextView) hasViews.internalFindViewById(R.id.sqr_idimage_label));
        imageUploadScroll = ((HorizontalScrollView) hasViews.internalFindViewById(R.id.image_upload_field));
        submitButton = ((Button) hasViews.internalFindViewById(R.id.submitBtn));
        {
            View view = hasViews.internalFindViewById(R.id.sqr_birth_value);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        // 收起软键盘后弹出日期选择器
                        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                        // Shows the picker directly: dialog mode shows its dialog, and otherwise
                        // the root view is attached to the options' decor view. The isShowing
                        // check keeps a second tap from adding the same view twice.
                        BasePickerView picker = CyladorPersonActivity_.this.datePicker;
                        // Records which view opened the picker.
                        picker.clickView = view;
                        if (picker.isDialog()) {
                            Dialog dialog = picker.mDialog;
                            if (dialog != null) {
                                dialog.show();
                            }
                        } else if (!picker.isShowing()) {
                            picker.isShowing = true;
                            picker.mPickerOptions.decorView.addView(picker.rootView);
                            if (picker.isAnim) {
                                picker.contentContainer.startAnimation(picker.inAnim);
                            }
                            picker.rootView.requestFocus();
                        }
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.submitBtn);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        // In IMMEDIATE mode Saripaar stops at the first failing rule and reports
                        // to the listener set below.
                        CyladorPersonActivity_.this.validator.validate();
                    }

                });
            }
        }
        titleView.setText("人民调解");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new CyladorPersonFinishListener(this));
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar is lenient, so day 0 rolls back one day: the start becomes 31 Dec 1899 and the
        // end 31 Dec 2024, each keeping the current time of day.
        startDate.set(1900, 0, 0);
        endDate.set(2025, 0, 0);
        CyladorPersonActivityHolder holder = new CyladorPersonActivityHolder(this);
        // 只显示年、月、日
        PickerOptions options = new PickerOptions(2);
        options.context = this;
        options.timeSelectListener = holder;
        // Flags follow year, month, day, hour, minute, second, so only the first three columns
        // appear.
        options.type = new boolean[]{true, true, true, false, false, false};
        options.label_year = "年";
        options.label_month = "月";
        options.label_day = "日";
        // The hidden time columns get empty labels.
        options.label_hours = "";
        options.label_minutes = "";
        options.label_seconds = "";
        options.isCenterLabel = true;
        options.dividerColor = Color.DKGRAY;
        options.textSizeContent = 21;
        options.date = selectedDate;
        options.startDate = startDate;
        options.endDate = endDate;
        options.decorView = null;
        datePicker = new TimePickerView(options);
        imagePicker = new ImageStrip(imageUploadScroll);
        // Caps the strip at two images, and the placeholder's click goes to this activity as its
        // listener.
        imagePicker.maxCount = 2;
        imagePicker.placeholderView.setOnClickListener(this);
        if (editingPerson!= null) {
            // When editing, the stored person's type replaces any "type" extra.
            personType = editingPerson.type;
            nameInput.setText(editingPerson.name);
            ("男".equals(editingPerson.sex) ? maleRadio : femaleRadio).setChecked(true);
            nationInput.setText(editingPerson.nation);
            birthdayInput.setText(editingPerson.birthday);
            jobInput.setText(editingPerson.job);
            phoneInput.setText(editingPerson.mobile);
            phone2Input.setText(editingPerson.mobile2);
            idCardInput.setText(editingPerson.idcard);
            addressInput.setText(editingPerson.address);
            imagePicker.addImages(editingPerson.uploadFiles);
            // Type 0 titles the screen as editing an applicant and any other value as editing a
            // respondent; the else branch uses the same rule for adding.
            titleView.setText((personType == 0)?("编辑申请人"):("编辑被申请人"));
        }
        else {
            titleView.setText((personType == 0)?("添加申请人"):("添加被申请人"));
        }
        // The validator is built after the prefill, so the rules see the loaded values.
        validator = new Validator(this);
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
        if (personType == 0) {
            // Only type 0 requires photos, through a rule attached to the image scroll view.
            validator.put(imageUploadScroll, new CyladorPersonPhotoRule(this));
        }
        else {
            String originText = tipView.getText().toString();
            // For other types the tip label loses its first character; the label must not be
            // empty, since substring(1) throws on an empty string.
            tipView.setText(originText.substring(1));
        }
        validator.setValidationListener(new CyladorPersonValidationListener(this));
        markRequiredFields(rootView);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class CyladorPersonIntentBuilder
        extends ActivityIntentBuilder<CyladorPersonIntentBuilder>
    {

        public CyladorPersonIntentBuilder(Context context) {
            super(context, CyladorPersonActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Context context = this.context;
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            }
            else {
                context.startActivity(intent, null);
            }
            return new PostActivityStarter(context);
        }

    }

}
