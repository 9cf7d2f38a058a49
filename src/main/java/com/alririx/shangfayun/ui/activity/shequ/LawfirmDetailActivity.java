/*
 * Holds the views and the law firm record for the detail screen; LawfirmDetailActivity_ fills them
 * from the layout and the launching intent.
 */
package com.alririx.shangfayun.ui.activity.shequ;

import android.widget.ImageView;
import android.widget.TextView;

import com.alririx.shangfayun.pojo.Lawfirm;
import com.alririx.shangfayun.ui.activity.BaseActivity;

public class LawfirmDetailActivity extends BaseActivity {
    public TextView backButton;
    public TextView titleView;
    public TextView tv_right;
    public ImageView logo;
    public TextView name;
    public TextView remark;
    public TextView content;

    public Lawfirm lawfirm;
}
