/*
 * Sets up the company party editor. The extras "type" and "person" are read before super.onCreate;
 * then setting the layout runs onViewChanged, which binds the fields, builds a strip of at most
 * two images, prefills from an edited party, chooses the title and builds the validator. Submit
 * only calls validator.validate(), and the outcome goes to CyladorCompanyValidationListener.
 * Images picked in the Matisse picker come back through onActivityResult with request code 2 and
 * are added to the strip.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.cylador.listeners.CyladorCompanyFinishListener;
import app.cylador.listeners.CyladorCompanyPhotoRule;
import app.cylador.listeners.CyladorCompanyValidationListener;
import app.upload.ImageStrip;

import com.mobsandgeeks.saripaar.Validator;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.MediatePersonInfo;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CyladorCompanyActivity_
    extends CyladorCompanyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier for this instance; every setContentView overload fires it to run onViewChanged.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public CyladorCompanyActivity_() {
        new HashMap<>();
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public final void readIntentExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("type")) {
                // Without a "type" extra the field keeps its default of 0, so the editor treats
                // the party as an applicant.
                type = args.getInt("type");
            }
            if (args.containsKey("person")) {
                // The party arrives as a Serializable extra, so the edited object is a copy, not
                // the caller's instance.
                editingPerson = (MediatePersonInfo) args.getSerializable("person");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // type and editingPerson decide the title and the photo rule, so they are read first.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_cylador_company);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Fields are refreshed, but onViewChanged does not run again, so the title and prefilled
        // inputs stay as they were.
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2: images picked for the licence strip.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            // Matisse puts the file paths of the selection under this key; each one becomes a
            // thumbnail in the strip.
            for (String path : data.getStringArrayListExtra("extra_result_selection_path")) {
                imageUploader.addImage(path);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.base_title);
        backView = hasViews.internalFindViewById(R.id.base_back);
        companyNameInput = hasViews.internalFindViewById(R.id.sqr_companyname_value);
        companyCodeInput = hasViews.internalFindViewById(R.id.sqr_companycode_value);
        legalPersonInput = hasViews.internalFindViewById(R.id.sqr_faren_value);
        companyMobileInput = hasViews.internalFindViewById(R.id.sqr_companymobile_value);
        companyMobile2Input = hasViews.internalFindViewById(R.id.sqr_companymobile2_value);
        companyZcdInput = hasViews.internalFindViewById(R.id.sqr_companyzcd_value);
        companyAddressInput = hasViews.internalFindViewById(R.id.sqr_companyaddress_value);
        companyZipInput = hasViews.internalFindViewById(R.id.sqr_companyzip_value);
        companyDesInput = hasViews.internalFindViewById(R.id.sqr_companydes_value);
        imageUploadScroll = hasViews.internalFindViewById(R.id.image_upload_field);
        submitButton = hasViews.internalFindViewById(R.id.submitBtn);
        // The submit button is null-checked; validation is the only thing a tap starts.
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CyladorCompanyActivity_.this.validator.validate();
                }
            });
        }
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new CyladorCompanyFinishListener(this));
        // The strip is built on the scroll view, and the limit is set before any picker opens, so
        // remainingSlots() counts against 2.
        imageUploader = new ImageStrip(imageUploadScroll);
        imageUploader.maxCount = 2;
        // A tap on the placeholder runs the activity's onClick, which asks for permissions and
        // then opens the picker.
        imageUploader.placeholderView.setOnClickListener(this);
        // An edited party keeps its own type, as in the person editor.
        if (editingPerson != null) {
            type = editingPerson.type;
            companyNameInput.setText(editingPerson.companyname);
            companyCodeInput.setText(editingPerson.companycode);
            legalPersonInput.setText(editingPerson.faren);
            companyMobileInput.setText(editingPerson.companymobile);
            companyMobile2Input.setText(editingPerson.companymobile2);
            companyZcdInput.setText(editingPerson.companyzcd);
            companyAddressInput.setText(editingPerson.companyaddress);
            companyZipInput.setText(editingPerson.companyzip);
            companyDesInput.setText(editingPerson.companydes);
            // Saved image paths are restored only when the edited party has any.
            if (editingPerson.uploadFiles != null) {
                imageUploader.addImages(editingPerson.uploadFiles);
            }
            // For example an edited party of type 1 gets "编辑被申请人"; a new one with type 0 gets
            // "添加申请人".
            titleView.setText(type == 0 ? "编辑申请人" : "编辑被申请人");
        } else {
            titleView.setText(type == 0 ? "添加申请人" : "添加被申请人");
        }
        // Built only after type is settled, because the photo rule below depends on it.
        validator = new Validator(this);
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
        // Only an applicant company must show its business licence.
        if (type == 0) {
            validator.put(imageUploadScroll, new CyladorCompanyPhotoRule(this));
        }
        // The validation outcome goes to this listener, which is given the activity.
        validator.setValidationListener(new CyladorCompanyValidationListener(this));
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        public IntentBuilder(Context context) {
            super(context, CyladorCompanyActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From an Activity the result comes back to it; from any other context the page starts
            // plainly and requestCode is ignored.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                context.startActivity(intent, null);
            }
            return new PostActivityStarter(context);
        }
    }

}
