/*
 * Chrome client for AgreementActivity's web view: page titles go to the activity's title view, a
 * title containing "error" marks the page as loaded instead, and JavaScript alerts appear as
 * native dialogs.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.ui.activity.AgreementActivity;

public class AgreementChromeClient extends WebChromeClient {

    public final AgreementActivity activity;

    public AgreementChromeClient(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if(! TextUtils.isEmpty(title)) {
            // Case-insensitive match; setting activity.loaded keeps AgreementWebViewClient from
            // re-enabling the web view when the page finishes. Empty or null titles leave the old
            // title in place.
            if(title.toLowerCase().contains("error")) {
                activity.loaded = true;
            } else {
                activity.titleView.setText(title);
            }
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.notice).
                setMessage(message).
                setPositiveButton(R.string.ok, null);
        builder.create().show();
        // The alert is confirmed at once, before the user taps OK, so the page's script continues;
        // returning true tells the WebView the alert was handled.
        result.confirm();
        return true;
    }

}
