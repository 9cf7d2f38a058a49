/*
 * Binds the views of the activity_daishu layout into the fields of DaishuActivity, wires their
 * listeners and feeds activity results back into it. onCreate swaps in this instance's
 * OnViewChangedNotifier, registers itself and reads the "LsUid" extra, then restores the previous
 * notifier once super.onCreate returns. setContentView then notifies viewInjector, and that runs
 * onViewChanged to look up the views, set the title, build a 20-image ImageStrip and an
 * immediate-mode Validator. Request code 1 returns a chosen lawyer, whose id is stored before
 * submit() runs. Code 2 returns image paths for the strip.
 */
package com.alririx.shangfayun.ui.activity.laywer_service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.ui.listener.laywer.DaishuBackClickListener;
import app.ui.listener.laywer.DaishuValidationListener;
import app.upload.ImageStrip;

import com.mobsandgeeks.saripaar.Validator;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.LaywerDetail;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DaishuActivity_
        extends DaishuActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Each setContentView overload notifies this, and it then calls onViewChanged with this
     * activity as the view finder.
     */
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    
    public DaishuActivity_() {
        new HashMap<>();
    }
    
    @Override
    public void onViewChanged(HasViews finder) {
        rootLayout = finder.internalFindViewById(R.id.rootLayout);
        titleView = (TextView) finder.internalFindViewById(R.id.base_title);
        backView = (TextView) finder.internalFindViewById(R.id.base_back);
        summaryInput = (EditText) finder.internalFindViewById(R.id.title_value);
        detailInput = (EditText) finder.internalFindViewById(R.id.content_value);
        imageUploadField = (HorizontalScrollView) finder.internalFindViewById(R.id.image_upload_field);
        
        // Only the submit button is null-checked here. titleView and backView are dereferenced
        // directly below, so the layout has to contain them.
        Button widget = (Button) finder.internalFindViewById(R.id.submitBtn);
        submitButton = widget;
        if (widget != null) {
            widget.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View view) {
                    
                    // A click only runs validation. Its outcome goes to the
                    // DaishuValidationListener attached below.
                    validator.validate();
                }
            });
        }
        titleView.setText("代书申请");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new DaishuBackClickListener(this));
        ImageStrip picker = new ImageStrip(imageUploadField);
        imagePicker = picker;
        picker.maxCount = 20;
        picker.placeholderView.setOnClickListener(this);
        (validator = new Validator(this)).setValidationMode(Validator.Mode.IMMEDIATE);
        // In IMMEDIATE mode Saripaar stops at the first failing rule, in @Order order, instead of
        // collecting every failure.
        validator.setValidationListener(new DaishuValidationListener(this));
    }
    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    LaywerDetail detail = (LaywerDetail)data.getSerializableExtra("LaywerDetail");
                    // The LsUid of the returned LaywerDetail overrides any id taken from the
                    // launch extras, and submit() is then called at once.
                    lawyerId = detail.LsUid;
                    submit();
                }
                break;
            case 2:
                if (resultCode == RESULT_OK && data != null) {
                    // Each path is appended in the order returned. A cancelled pick, meaning no
                    // RESULT_OK or null data, leaves the strip unchanged.
                    List<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
                    for (String path : paths) {
                        imagePicker.addImage(path);
                    }
                }
                break;
            default:
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views found during creation are reported to this activity's own notifier
        final OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Registration attaches to whichever notifier is current, so it has to sit between the two
        // replaceNotifier calls to land on viewInjector.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so lawyerId is already set while the parent
        // creates. A missing key leaves the field as it was.
        loadIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // This runs after the swap is undone, but the override still notifies viewInjector, and
        // that binds the views.
        setContentView(R.layout.activity_daishu);
    }
    
    
    public final void loadIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null && extras_.containsKey("LsUid")) {
            lawyerId = extras_.getInt("LsUid");
        }
    }
    
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
    
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewInjector.notifyViewChanged(this);
    }
    
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A replacement intent re-reads "LsUid". If the key is absent, the previous lawyer id is
        // kept.
        loadIntentExtras();
    }
    
    
    public static DaishuActivity_.IntentBuilder intentBuilder(Context context) {
        return new DaishuActivity_.IntentBuilder(context);
    }
    
    public static DaishuActivity_.IntentBuilder intentBuilder(Fragment supportFragment) {
        return new DaishuActivity_.IntentBuilder(supportFragment);
    }
    
    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {
        public Fragment fragment;
        
        
        public IntentBuilder(Context context) {
            super(context, DaishuActivity_.class);
        }
        
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), DaishuActivity_.class);
            this.fragment = fragment;
        }
        
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the fragment sends the result to the fragment's onActivityResult
            // rather than to its host activity's.
            if (fragment != null) {
                
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
                } else {
                    // A context that is not an Activity cannot receive a result, so the activity
                    // is started normally and requestCode is not used.
                    context.startActivity(intent, null);
                }
            }
            return new PostActivityStarter(context);
        }
        
    }
    
}
