/*
 * Binds the registration screen's views into RegisterActivity's fields and wires their behaviour
 * once the layout is set. onCreate puts this activity's notifier in place around super.onCreate.
 * setContentView(activity_register) then fires notifyViewChanged, which runs onViewChanged to look
 * up views, attach click listeners, turn the agreement text into a link and create the Validator.
 * The send-code click checks the phone number locally before posting a form request. A submit
 * click leaves every check to the Validator and its listener.
 */
package com.alririx.shangfayun.ui.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.listener.RegisterAgreementSpan;
import app.ui.listener.RegisterCloseListener;
import app.ui.listener.RegisterSendCodeListener;
import app.ui.listener.RegisterValidationListener;

import com.mobsandgeeks.saripaar.Validator;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.ui.validation.PhoneValidator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds activity_register: the send-code button (tipView) asks Pub/MobileServices.ashx for a code,
 * submit runs the Saripaar rules of RegisterActivity and then RegisterValidationListener.
 */
public final class RegisterActivity_ extends RegisterActivity implements HasViews, OnViewChangedListener
{
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public <T extends View> T internalFindViewById(int id)
    {
        // The cast is unchecked, so a mismatched view type only fails where the result is
        // assigned.
        return (T) super.findViewById(id);
    }

    public void onViewChanged(HasViews finder)
    {
        // titleView, backView, tipView, hintView and submitButton are dereferenced below, so their
        // ids must exist in activity_register.
        this.titleView = ((TextView) finder.internalFindViewById(R.id.base_title));
        this.backView = ((TextView) finder.internalFindViewById(R.id.base_back));
        this.phoneInput = ((EditText) finder.internalFindViewById(R.id.inputPhone));
        this.passwordInput = ((EditText) finder.internalFindViewById(R.id.inputPassword));
        this.referralPhoneInput = ((EditText) finder.internalFindViewById(R.id.inputReferral));
        this.tipView = ((TextView) finder.internalFindViewById(R.id.button2));
        this.hintView = ((TextView) finder.internalFindViewById(R.id.agreementText));
        this.submitButton = ((Button) finder.internalFindViewById(R.id.submitBtn));

        this.tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity activity = RegisterActivity_.this;
                String phoneNumber = activity.phoneInput.getText().toString();
                // An invalid number only focuses the field and marks it with an error, and no
                // request is sent.
                if (!PhoneValidator.getInstance().isValid(phoneNumber)) {
                    activity.phoneInput.requestFocus();
                    activity.phoneInput.setError("请输入正确的手机号");
                } else {
                    // Phone and Type go out as form fields to this path, resolved against
                    // HttpFormFuture's base URL.
                    AppRequest mapParams = new AppRequest.Build("Pub/MobileServices.ashx")
                            .addParam("Phone", phoneNumber)
                            .addParam("Type", "0")
                            .create();
                    // The call returns at once, and the server's answer reaches
                    // RegisterSendCodeListener later.
                    new HttpFormFuture.Builder(activity)
                            .setData(mapParams)
                            .setListener(new RegisterSendCodeListener(activity))
                            .execute();
                }
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validator is created at the end of onViewChanged, before any click can arrive.
                validator.validate();
            }
        });

        // 《用户注册协议》 opens the agreement page.
        String hint = this.hintView.getText().toString();
        // The link runs from the first 《 to the end. In "我已阅读《用户注册协议》" it covers indexes 4 through
        // 11. With no 《, indexOf gives -1 and Math.max makes the whole text the link.
        int start = hint.indexOf('《');
        SpannableString text = new SpannableString(hint);
        text.setSpan(new RegisterAgreementSpan(this), Math.max(start, 0), hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.hintView.setText(text);
        // Without LinkMovementMethod the TextView would not pass taps on to the span.
        this.hintView.setMovementMethod(LinkMovementMethod.getInstance());

        this.titleView.setText("注册");
        this.backView.setVisibility(View.VISIBLE);
        this.backView.setOnClickListener(new RegisterCloseListener(this));

        this.validator = new Validator(this);
        // IMMEDIATE stops at the first failing rule instead of collecting every failure.
        this.validator.setValidationMode(Validator.Mode.IMMEDIATE);
        this.validator.setValidationListener(new RegisterValidationListener(this));
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        // Each setContentView overload notifies, so setting content again rebinds the fields and
        // attaches new listeners.
        this.viewInjector.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged(this);
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        this.viewInjector.notifyViewChanged(this);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier makes this activity's notifier current and returns the old one, and the
        // register call then adds this activity to it.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        super.onCreate(savedInstanceState);
        // The old notifier comes back before the layout is set. notifyViewChanged later uses the
        // instance field, which already holds this listener.
        OnViewChangedNotifier.replaceNotifier(previousInjector);

        // Setting the layout is the step that runs onViewChanged.
        setContentView(R.layout.activity_register);
    }
}
