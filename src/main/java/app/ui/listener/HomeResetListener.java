/*
 * Dialog button handler for the relogin dialog. The reference is cleared before refreshTabs runs,
 * so that call already sees no dialog.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.alririx.shangfayun.ui.activity.HomeActivity;

/**
 * 点击对话框按钮后清除对话框引用并刷新首页
 */
public class HomeResetListener implements DialogInterface.OnClickListener {

    public final HomeActivity activity;

    public HomeResetListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.reloginDialog = null;
        activity.refreshTabs();
    }
}
