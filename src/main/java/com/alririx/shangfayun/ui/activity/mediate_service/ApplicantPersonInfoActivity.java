/*
 * Declares the fields and the photo-tap handler of a screen that shows an individual applicant's
 * details and attachment thumbnails, while the generated subclass loads the record and fills the
 * views.
 */
package com.alririx.shangfayun.ui.activity.mediate_service;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alririx.shangfayun.pojo.MediatePersonInfo;
import com.alririx.shangfayun.ui.activity.BaseActivity;
import com.alririx.shangfayun.ui.activity.common.PhotoPagerActivity;

public class ApplicantPersonInfoActivity extends BaseActivity {

    public TextView titleText;

    public TextView backButton;

    public TextView nameText;

    public ImageView sexImage;

    public TextView nationText;

    public TextView birthdayText;

    public TextView jobText;

    public TextView phoneText;

    public TextView phone2Text;

    public TextView idcardText;

    public TextView addressText;

    public LinearLayout imageContainer;

    public MediatePersonInfo personInfo;

    /**
     * Passes the thumbnail's child index within its container and personInfo.getFilePath() to the
     * photo pager. The index lines up with a file only while the container holds just the
     * thumbnails added per file.
     */
    public View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewGroup parent = (ViewGroup)v.getParent();
            int index = parent.indexOfChild(v);
            Intent intent = new Intent(ApplicantPersonInfoActivity.this, PhotoPagerActivity.class);
            intent.putExtra("images", personInfo.getFilePath());
            intent.putExtra("index", index);
            startActivity(intent);
        }
    };
}
