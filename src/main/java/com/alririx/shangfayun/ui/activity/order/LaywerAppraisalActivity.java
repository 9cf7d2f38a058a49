/*
 * Holds the lawyer-appraisal screen's views and the two ids it is opened with, and fills the
 * lawyer header from a LaywerDetail.
 */
package com.alririx.shangfayun.ui.activity.order;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.ui.widget.transform.RoundedCornerTransform;

import app.util2.AppUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.LaywerDetail;
import com.alririx.shangfayun.ui.activity.BaseActivity;

public class LaywerAppraisalActivity extends BaseActivity {

    public TextView titleView;
    public TextView backView;

    public ImageView headerImage;
    public TextView laywerName;
    public RatingBar ratingBar;
    public RatingBar appraisalBar;

    /**
     * xqId and lsUid keep the Java default of 0 until they are read from intent extras.
     */
    public long xqId;
    public int lsUid;

    public static void bindDetail(LaywerAppraisalActivity activity, LaywerDetail detail) {
        // The loading image shows while PicPath loads and again if the load fails; center crop
        // runs before the 4-unit corner rounding, so the corners are cut on the already cropped
        // image.
        AppUtils.glideWith(activity)
                .load(detail.PicPath)
                .placeholder(R.mipmap.img_loading)
                .transform(
                        new CenterCrop(),
                        new RoundedCornerTransform(4)
                )
                .error(R.mipmap.img_loading)
                .into(activity.headerImage);
        activity.laywerName.setText(detail.FullName);
        activity.ratingBar.setRating(detail.NewNumber);
    }

}
