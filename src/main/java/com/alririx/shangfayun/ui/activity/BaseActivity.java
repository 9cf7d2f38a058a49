/*
 * Base screen that tracks whether it is in the foreground and reacts when no user is logged in. On
 * resume with no current user, or on a LogoutEvent while resumed, it shows one non-cancelable
 * dialog whose OK button closes the screen. A LogoutEvent while the screen is not resumed finishes
 * it directly. It also provides showProgress and dismissProgress for a loading dialog.
 */
package com.alririx.shangfayun.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.util2.AppUtils;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public AlertDialog reloginDialog;

    /**
     * Registered in onCreate and unregistered in onDestroy; subclasses that override these must
     * call super to keep the two balanced.
     */
    public LogoutSubscriber logoutSubscriber;
    /** 是否可见 */
    public boolean resumed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logoutSubscriber = new LogoutSubscriber();
        EventBus.getDefault().register(logoutSubscriber);
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(logoutSubscriber);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // 检查是否重新登录
        if (AppGlobal.mUser == null){
            // 需要重新登录
            showReloginDialog();
        }
    }

    /**
     * 显示进度条
     */
    public void showProgress() {
        // A new dialog is shown only when none is showing, so repeated calls do not stack dialogs.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = AppUtils.showProgressDialog(this, R.string.wait_loading);
        }
    }

    /**
     * 取消进度条
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            // Set to null after cancel so the next showProgress creates a fresh dialog.
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * 需要重新登录对话框
     */
    public void showReloginDialog() {
        // Built at most once per activity and never cleared, so later calls do nothing even after
        // the dialog is gone.
        if (reloginDialog != null) {
            return;
        }
        reloginDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.notice)
                .setMessage(R.string.relogin_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseActivity.this.finish();
                    }
                })
                .show();
    }

    /**
     * 订阅登出事件
     */
    public class LogoutSubscriber{

        /**
         * Runs on the main thread, since it may show a dialog or call finish().
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(LogoutEvent event) {
            // resumed is false between onPause and onResume, so a screen in the background closes
            // at once instead of showing the dialog.
            if (resumed){
                // 显示重新登录
                showReloginDialog();
            }else{
                finish();
            }
        }
    }

}
