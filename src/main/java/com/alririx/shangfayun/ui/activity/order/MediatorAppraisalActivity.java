/*
 * Declares the mediator feedback screen's views, its xqId and the validator that checks the three
 * answer groups.
 */
package com.alririx.shangfayun.ui.activity.order;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.alririx.shangfayun.ui.activity.BaseActivity;

public class MediatorAppraisalActivity extends BaseActivity {

    public TextView titleView;
    public TextView backView;

    public long xqId;

    public Validator validator;

    @Order(1)
    @Checked(message = "不能空选")
    public RadioGroup choice1Group;
    @Order(2)
    @Checked(message = "不能空选")
    public RadioGroup choice2Group;
    @Order(3)
    @Checked(message = "不能空选")
    public RadioGroup choice3Group;
    public EditText feedbackText;

}
