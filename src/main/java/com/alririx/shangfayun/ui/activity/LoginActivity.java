/*
 * Base login screen with a phone field and a six-digit code field that Saripaar checks in @Order
 * sequence; its subclass sets up the views, the listeners and the validator.
 */
package com.alririx.shangfayun.ui.activity;

import android.app.ProgressDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.agnetty.future.local.LocalFuture;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.alririx.shangfayun.ui.validation.Phone;

public class LoginActivity extends AppCompatActivity
{
    @Phone(message = "请输入正确的手机号")
    @Order(1)
    public EditText phoneInput;

    /**
     * The regex accepts exactly six digits, e.g. "123456" passes and "12345" fails.
     */
    @Pattern(regex = "\\d{6}", message = "请输入6位数字验证码")
    @Order(2)
    public EditText passwordInput;

    public Validator validator;

    public ProgressDialog progressDialog;

    public TextView titleView;

    public TextView backView;

    public TextView registerButton;

    public Button submitButton;

    /**
     * The running background task, if any; onDestroy cancels it and clears the reference.
     */
    public LocalFuture pendingFuture;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (pendingFuture != null)
        {
            pendingFuture.cancel();
            pendingFuture = null;
        }
    }
}
