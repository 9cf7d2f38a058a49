/*
 * Fills the individual applicant screen at runtime. onCreate first reads the "mediate" extra into
 * personInfo and then sets the layout. The notifier then calls onViewChanged, which binds the
 * views and writes name, sex icon, nation, birthday, job, phones, ID card and address from
 * personInfo before adding a thumbnail for each attached file. Loading the extra must come first
 * because onViewChanged dereferences personInfo without a check. IntentBuilder starts this screen,
 * optionally for a result.
 */
package com.alririx.shangfayun.ui.activity.mediate_service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.mediate.listeners.ApplicantPersonInfoFinishListener;
import app.util2.AppUtils;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.MediatePersonInfo;
import com.alririx.shangfayun.pojo.OrderFile;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class ApplicantPersonInfoActivity_
    extends ApplicantPersonInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier fired by every setContentView overload so that onViewChanged runs once
     * the layout is attached.
     */
    public final OnViewChangedNotifier contentHelper = new OnViewChangedNotifier();

    public ApplicantPersonInfoActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the listener registration lands on it, then
        // restores the previous one after super.onCreate.
        OnViewChangedNotifier previousContentHelper = OnViewChangedNotifier.replaceNotifier(contentHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Has to precede setContentView, since the fill-in step in onViewChanged reads personInfo.
        // A missing "mediate" extra leaves it null.
        loadMediateFromIntent();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContentHelper);
        setContentView(R.layout.activity_applicant_person_info);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        contentHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads personInfo from the replacement intent. Views are not refilled, so the display
        // keeps the earlier data.
        loadMediateFromIntent();
    }

    public static ApplicantPersonInfoActivity_ .IntentBuilder intentBuilder(Context context) {
        return new ApplicantPersonInfoActivity_ .IntentBuilder(context);
    }

    /**
     * Only overwrites personInfo when extras exist and contain "mediate". In every other case the
     * previous value stays.
     */
    public final void loadMediateFromIntent() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mediate")) {
                super.personInfo = ((MediatePersonInfo) extras_.getSerializable("mediate"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Generic unchecked cast of findViewById. A mismatched type fails where the result is
        // used.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Binds the header and detail widgets by id. The casts assume the layout's widget types.
        this.titleText = ((TextView) finder.internalFindViewById(R.id.base_title));
        this.backButton = ((TextView) finder.internalFindViewById(R.id.base_back));
        this.nameText = ((TextView) finder.internalFindViewById(R.id.name));
        this.sexImage = ((ImageView) finder.internalFindViewById(R.id.sex));
        this.nationText = ((TextView) finder.internalFindViewById(R.id.sqr_mz_value));
        this.birthdayText = ((TextView) finder.internalFindViewById(R.id.sqr_birth_value));
        this.jobText = ((TextView) finder.internalFindViewById(R.id.sqr_job_value));
        this.phoneText = ((TextView) finder.internalFindViewById(R.id.sqr_phone_value));
        this.phone2Text = ((TextView) finder.internalFindViewById(R.id.sqr_phone2_value));
        this.idcardText = ((TextView) finder.internalFindViewById(R.id.sqr_idcard_value));
        this.addressText = ((TextView) finder.internalFindViewById(R.id.sqr_address_value));
        this.imageContainer = ((LinearLayout) finder.internalFindViewById(R.id.image_container));

        titleText.setText("调解人详情");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ApplicantPersonInfoFinishListener(this));

        nameText.setText(personInfo.name);
        // Level 0 only for the exact string "男". Any other value, including null, selects level 1,
        // so the sex drawable must define both levels.
        sexImage.setImageLevel("男".equals(personInfo.sex) ? 0 : 1);
        nationText.setText(personInfo.nation);
        birthdayText.setText(personInfo.birthday);
        jobText.setText(personInfo.job);
        phoneText.setText(personInfo.mobile);
        phone2Text.setText(personInfo.mobile2);
        idcardText.setText(personInfo.idcard);
        addressText.setText(personInfo.address);

        // Appends one 100 dp wide, full-height, center-cropped thumbnail per file, in list order.
        // Each gets the shared click listener, so its child index maps back to its file.
        if (personInfo.files != null && !personInfo.files.isEmpty()) {
            for (OrderFile image : personInfo.files) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageContainer.addView(imageView, AppUtils.dpToPx(100f), ViewGroup.LayoutParams.MATCH_PARENT);
                AppUtils.glideWith(this).load(image.FilePath).into(imageView);
                imageView.setOnClickListener(photoClickListener);
            }
        } else {
            // A null or empty file list collapses the image strip entirely.
            imageContainer.setVisibility(View.GONE);
        }
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<ApplicantPersonInfoActivity_.IntentBuilder>
    {


        public IntentBuilder(Context context) {
            super(context, ApplicantPersonInfoActivity_.class);
        }

        /**
         * Requests a result only when started from an Activity. From any other context it
         * plain-starts the screen and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                context.startActivity(intent, null);
            }
            return new PostActivityStarter(context);
        }

    }

}
