/*
 * Backs the About screen, whose view fields are bound by the AboutActivity_ subclass. checkVersion
 * sends the installed version name to the server and, on status 1, opens the dialog built by
 * showNewVersion. showLinks rewrites the HTML agreement links so that taps go through WebLinkSpan.
 * callPhone does the dialing and is reached from CallPhoneCallback once the permission is granted.
 * Permission results flow from onRequestPermissionsResult into PermissionHelper, which is set up
 * in onCreate.
 */
package com.alririx.shangfayun.ui.activity.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import app.ui.listener2.CancelDialogListener;
import app.ui.listener2.StoragePermissionUpdateListener;
import app.ui.listener2.WebLinkSpan;
import app.util2.AppUtils;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.NewVersionInfo;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.BaseActivity;

import library.android.permission.PermissionCallback;
import library.android.permission.PermissionHelper;

/**
 * 关于我们：版本、检查更新、客服电话、协议链接
 */
public class AboutActivity extends BaseActivity {

    public View rootLayout;

    public TextView titleView;

    public TextView backView;

    public TextView versionView;

    public TextView phoneView;

    public TextView linksView;

    /**
     * 拨打客服电话的权限结果
     */
    public PermissionCallback permissionListener = new CallPhoneCallback();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PermissionHelper gets the application context, not the activity, and is set up before
        // any click on this screen can request a permission.
        PermissionHelper.init(getApplicationContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and the grant results are passed on; the permission names are not.
        PermissionHelper.handleResult(requestCode, grantResults);
    }

    /**
     * 检查新版本，有新版本时弹出更新对话框
     */
    public final void checkVersion() {
        AppRequest request = new AppRequest.Build("Pub/Version.ashx")
                .addParam("Number", AppUtils.getAppVersionName(this))
                .addParam("Type", "1")
                .addParam("AppCode", "1")
                .create();
        new HttpFormFuture.Builder(this).setData(request).setListener(new AgnettyFutureListener() {
            @Override
            public void onStart(AgnettyResult result) {
                // The progress indicator is dismissed in both onComplete and onException, so it is
                // cleared whether the reply arrives or the request fails.
                showProgress();
            }

            @Override
            public void onComplete(AgnettyResult result) {
                dismissProgress();
                AppResponse response = result.getAttach();
                // Status 1 leads to the update dialog, built from the first entry of the result
                // list. Any other status only toasts the server's Message.
                if (response.Status == 1) {
                    showNewVersion(response.resultsToList(NewVersionInfo.class).get(0));
                } else {
                    AppUtils.showToast(AboutActivity.this, response.Message);
                }
            }

            @Override
            public void onException(AgnettyResult result) {
                dismissProgress();
                AppUtils.showToastRes(AboutActivity.this, R.string.network_exception_message);
            }
        }).execute();
    }

    /**
     * 新版本对话框，Levels 大于 0 时可以以后再说
     */
    public final void showNewVersion(NewVersionInfo versionInfo) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("发现新版本" + versionInfo.Number);
        builder.setMessage(versionInfo.Mark);
        builder.setPositiveButton("下载更新", new StoragePermissionUpdateListener(this, versionInfo));
        // The postpone button is added only when Levels is above 0. With Levels 0 or below,
        // download is the only way out, because back presses and outside touches are both disabled
        // below.
        if (versionInfo.Levels > 0) {
            builder.setNegativeButton("以后再说", new CancelDialogListener(this));
        }
        builder.setCancelable(false);
        android.app.AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 拨打客服电话
     */
    public final void callPhone() {
        // ACTION_CALL places the call directly instead of opening the dialer, and that needs the
        // CALL_PHONE permission. CallPhoneCallback.onGranted calls this method.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.about_service_phone)));
        startActivity(intent);
    }

    /**
     * 协议链接在应用内的网页中打开
     */
    public final void showLinks() {
        // 协议页面由后台提供（base_url 设置）
        String baseUrl = System.getProperty("base_url", getString(R.string.base_url));
        // A base_url system property, when set, overrides the resource default. The parsed HTML is
        // copied into a SpannableStringBuilder so that its spans can be replaced.
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(getString(R.string.about_links, baseUrl)));
        // getSpans returns an array, so removing spans inside the loop does not disturb the
        // iteration. Start and end are read first because a removed span no longer has positions.
        // Each link keeps its range, but WebLinkSpan, wrapping the original URLSpan, now handles
        // it.
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new WebLinkSpan(this, span), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        linksView.setText(text);
        // LinkMovementMethod is what turns taps on the spans into clicks; without it the links
        // show but do nothing.
        linksView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 拨打电话权限：允许后拨打，拒绝时提示
     */
    public class CallPhoneCallback implements PermissionCallback {
        @Override
        public void onDenied() {
            AppUtils.showToastRes(AboutActivity.this, R.string.about_call_denied);
        }

        @Override
        public void onGranted() {
            callPhone();
        }
    }
}
