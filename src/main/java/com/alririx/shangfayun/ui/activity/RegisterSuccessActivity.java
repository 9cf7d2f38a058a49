/*
 * Holds only the registration-success screen's view fields, which RegisterSuccessActivity_ fills
 * in and gives text and listeners.
 */
package com.alririx.shangfayun.ui.activity;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 注册成功页面：注册后已自动登录，显示注册的手机号，"开始使用"关闭页面。
 */
public class RegisterSuccessActivity extends AppCompatActivity {

    public TextView titleView;
    public TextView backView;
    public TextView messageView;
    public Button submitButton;

}
