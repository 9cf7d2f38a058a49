/*
 * Holds the submission-success screen's view fields, which SuccessActivity_ binds and wires.
 */
package com.alririx.shangfayun.ui.activity;

import android.widget.Button;
import android.widget.TextView;

/**
 * 提交成功页面：需求提交成功后显示，"完成"关闭页面。
 */
public class SuccessActivity extends BaseActivity {

    public TextView titleView;
    public TextView backView;
    public Button submitButton;

}
