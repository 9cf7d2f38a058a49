/*
 * Shows the details of one MediationCommittee: fillData copies its name, supervisor, phone,
 * address, founding time and remarks into six text views, so the views and committee must both be
 * set before it runs.
 */
package com.alririx.shangfayun.ui.activity.mediate_service;

import android.widget.TextView;

import com.alririx.shangfayun.pojo.MediationCommittee;
import com.alririx.shangfayun.ui.activity.BaseActivity;

/**
 * 行政机关单位详情
 */
public class XzjgInfoActivity extends BaseActivity {

    public TextView titleView;

    public TextView backView;

    public TextView nameText;

    public TextView supervisorText;

    public TextView phoneText;

    public TextView addressText;

    public TextView buildTimeText;

    public TextView remarksText;

    public MediationCommittee committee;

    public final void fillData() {
        nameText.setText(committee.O_name);
        supervisorText.setText(committee.O_supervosor);
        phoneText.setText(committee.O_phone);
        addressText.setText(committee.O_address);
        buildTimeText.setText(committee.O_buildtime);
        remarksText.setText(committee.Remarks);
    }
}
