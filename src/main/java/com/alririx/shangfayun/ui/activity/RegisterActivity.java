/*
 * Base registration screen that holds the views, a Saripaar validator and any pending background
 * task. The validator checks the fields in @Order sequence: phone, then six-digit code, then
 * referral phone.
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
import com.alririx.shangfayun.ui.validation.OptionalPhone;
import com.alririx.shangfayun.ui.validation.Phone;

public class RegisterActivity extends AppCompatActivity
{
    @Phone(message = "请输入正确的手机号")
    @Order(1)
    public EditText phoneInput;
    /**
     * The regex accepts exactly six digits, e.g. "654321" passes and "6543a1" fails.
     */
    @Pattern(regex = "\\d{6}", message = "请输入6位数字验证码")
    @Order(2)
    public EditText passwordInput;
    /**
     * Checked last, after the phone and code fields, with its own annotation rule.
     */
    @OptionalPhone(message = "请输入正确的手机号")
    @Order(3)
    public EditText referralPhoneInput;
    public TextView hintView;
    public TextView tipView;
    public ProgressDialog progressDialog;
    public Validator validator;
    public Button submitButton;
    public TextView backView;
    public TextView titleView;
    /**
     * onDestroy cancels and clears it after super.onDestroy, so a task still running when the
     * screen goes away is stopped.
     */
    public LocalFuture pendingFuture;
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (this.pendingFuture != null)
        {
            pendingFuture.cancel();
            this.pendingFuture = null;
        }
    }

}
