/*
 * Declares the fields and the photo-tap handler of a screen that shows an applicant company's
 * details and attachment thumbnails, while the generated subclass reads the record from the intent
 * and fills the views.
 */
package com.alririx.shangfayun.ui.activity.mediate_service;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alririx.shangfayun.pojo.MediatePersonInfo;
import com.alririx.shangfayun.ui.activity.BaseActivity;
import com.alririx.shangfayun.ui.activity.common.PhotoPagerActivity;

public class ApplicantCompanyInfoActivity extends BaseActivity {

    public TextView titleText;

    public TextView backButton;

    public TextView companyNameText;

    public TextView companyCodeText;

    public TextView farenText;

    public TextView companyMobileText;

    public TextView companyMobile2Text;

    public TextView companyZcdText;

    public TextView companyAddressText;

    public TextView companyZipText;

    public TextView companyDesText;

    public LinearLayout imageContainer;

    public MediatePersonInfo personInfo;

    /**
     * Uses the tapped view's position among its parent's children as the starting page, so it
     * matches the file order only while the image container holds nothing but the thumbnails added
     * for each file. It sends that index and personInfo.getFilePath() to the photo pager.
     */
    public View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewGroup parent = (ViewGroup)v.getParent();
            int index = parent.indexOfChild(v);
            Intent intent = new Intent(ApplicantCompanyInfoActivity.this, PhotoPagerActivity.class);
            intent.putExtra("images", personInfo.getFilePath());
            intent.putExtra("index", index);
            startActivity(intent);
        }
    };
}
