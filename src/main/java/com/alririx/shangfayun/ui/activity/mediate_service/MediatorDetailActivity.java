/*
 * Displays one mediator's profile. fillData copies the fields of the mediator object into views
 * that are already bound, shows the rating only when it is non-zero, and turns the comma-separated
 * project string into a row of tag chips. The fields below hold the state that a subclass fills in
 * from intent extras before the screen is drawn.
 */
package com.alririx.shangfayun.ui.activity.mediate_service;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util2.AppUtils;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.Mediator;
import com.alririx.shangfayun.ui.activity.BaseActivity;

import org.apmem.tools.layouts.FlowLayout;

public class MediatorDetailActivity extends BaseActivity {

    public TextView titleView;
    public TextView backView;

    public TextView nameView;
    public ImageView sexIcon;
    public TextView phoneView;
    public RatingBar ratingBar;
    public FlowLayout tagsLayout;
    public TextView workTimeView;
    public TextView orgView;
    public TextView acceptCountView;
    public TextView honorView;

    public Button submitButton;
    public View actionSpan;

    /**
     * When true the screen acts as a picker that hands the mediator back to its caller. When false
     * it shows the apply actions instead.
     */
    public boolean hasResult = false;
    /**
     * Server id used to fetch the mediator when none was passed in.
     */
    public int mediatorId;
    public Mediator mediator;

    /**
     * Requires mediator and every view field to be non-null. Tags are added to tagsLayout without
     * clearing it first, so a second call adds a second set.
     */
    public final void fillData()
    {
        nameView.setText(mediator.B_name);
        phoneView.setText(mediator.B_mobile);
        // Level 0 is used only for an exact match with the literal. Any other value, null
        // included, gives level 1.
        sexIcon.setImageLevel("男".equals(mediator.B_sex) ? 0 : 1);

        // A zero score hides the bar. INVISIBLE rather than GONE keeps the bar's space in the
        // layout.
        if (mediator.NewNumber == 0.f)
        {
            ratingBar.setVisibility(View.INVISIBLE);
        }
        else
        {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(mediator.NewNumber);
        }

        workTimeView.setText(mediator.B_worktime);
        orgView.setText(mediator.B_orgname);
        acceptCountView.setText("" + mediator.AcceptCount);
        honorView.setText(mediator.B_honor);

        // For example "a,,b," splits into "a", "" and "b", because split drops the trailing empty
        // piece. The empty piece is then skipped, which gives two tags.
        String[] zys = mediator.B_project.split(",");
        for (String zy: zys)
        {
            if (!TextUtils.isEmpty(zy)) {
                TextView tagView = new TextView(this);
                tagView.setText(zy);
                ViewGroup.MarginLayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(22));
                lp.rightMargin = AppUtils.dpToPx(12);
                lp.bottomMargin = AppUtils.dpToPx(12);
                tagView.setBackgroundResource(R.drawable.light_gray_left_right_half_round_shap);
                tagView.setTextColor(ContextCompat.getColor(this, R.color.textColorGray));
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.common_size_smaller));
                tagView.setGravity(Gravity.CENTER);
                tagsLayout.addView(tagView, lp);
            }
        }
    }
}
