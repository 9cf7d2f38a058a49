/*
 * Clickable span on the registration page that opens AgreementActivity with a fixed title and the
 * registration agreement page, whose address is built from the base URL.
 */
package app.ui.listener;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.ui.activity.AgreementActivity_;
import com.alririx.shangfayun.ui.activity.RegisterActivity;

/**
 * 注册协议点击响应
 */
public class RegisterAgreementSpan extends ClickableSpan {

    public final RegisterActivity activity;

    public RegisterAgreementSpan(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, AgreementActivity_.class);
        intent.putExtra("title", "用户注册协议");
        // The agreement page comes from the backend (the base URL setting) and opens in
        // AgreementActivity, not an external browser.
        intent.putExtra("url", System.getProperty("base_url", activity.getString(R.string.base_url)) + "agreement/zhuce.html");
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the colour is set and the parent is not called, so the span is drawn in linkColor
        // and this span applies no underline.
        ds.setColor(activity.getResources().getColor(R.color.linkColor));
    }

}
