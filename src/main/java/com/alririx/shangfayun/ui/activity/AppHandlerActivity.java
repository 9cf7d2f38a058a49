/*
 * Handles a link opened into the app: onCreate keeps the URI's host and last path segment, and
 * onResume steps through a small status state machine. With status 0 and no logged-in user, it
 * opens the login screen and sets status to -1. A LoginEvent with a user present moves status to
 * 1, so the next resume routes instead of finishing. route picks a screen by host. When such a
 * screen returns with request code 0, onActivityResult reopens the home screen on tab 1 if this
 * activity was the task root, then finishes.
 */
package com.alririx.shangfayun.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.agnetty.utils.LogUtil;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.event.LoginEvent;
import com.alririx.shangfayun.ui.activity.laywer_service.DaguansiActivity_;
import com.alririx.shangfayun.ui.activity.laywer_service.DaishuActivity_;
import com.alririx.shangfayun.ui.activity.laywer_service.GuwenActivity_;
import com.alririx.shangfayun.ui.activity.main.FuyiActivity_;
import com.alririx.shangfayun.ui.activity.main.PufaListActivity_;
import com.alririx.shangfayun.ui.activity.main.ShequActivity_;
import com.alririx.shangfayun.ui.activity.main.ShipinActivity_;
import com.alririx.shangfayun.ui.activity.main.CyladorActivity_;
import com.alririx.shangfayun.ui.activity.main.YuanzhuActivity_;
import com.alririx.shangfayun.ui.activity.order.OrderDetailActivity_;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppHandlerActivity  extends Activity {

    public String host;
    public String path;
    /**
     * 0 means not handled yet, -1 login screen opened, 1 logged in and ready to route, 100 routed;
     * onResume acts only on the first three.
     */
    public int status = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the URI check, so an early finish below still reaches the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);

        LogUtil.d("AppHandlerActivity onCreate---------------------------------------");
        Intent intent = getIntent();
        intent.getScheme();
        Uri uri = intent.getData();
        // A launch with no data URI closes at once, leaving host and path null.
        if (uri == null) {
            finish();
            return;
        }
        host = uri.getHost();
        // Only the last segment is kept, so for a link whose host is requires and whose path is
        // a/17, path is "17".
        path = uri.getLastPathSegment();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so each state must move status on, or its step would repeat.
        switch (status) {
            case 0:
                // 登录
                if (AppGlobal.mUser == null) {
                    // 跳转到登录
                    status = -1;
                    startActivity(new Intent(this, LoginActivity_.class));
                    break;
                }
            // Case 0 falls through to here when a user is already set, so a logged-in launch
            // routes on its first resume.
            case 1:
                // 处理事件
                status = 100;
                // status is set to 100 before routing, so later resumes, such as the return from
                // the routed screen, match no case.
                route(host, path);
                break;
            // Reached when the login screen was left without a LoginEvent having set status to 1.
            case -1:
                finish();
                break;
        }
    }

    /**
     * Delivered on the posting thread; it only changes status, and the routing itself happens on
     * the next onResume.
     */
    @Subscribe
    public void onEvent(LoginEvent event){
        if (AppGlobal.mUser != null){
            // 登录成功
            status = 1;
        }
    }

    public final void route(String host, String pathLast){
        // Hosts are compared ignoring case; an unknown or null host falls through to the last
        // branch.
        if ("requires".equalsIgnoreCase(host)) {
            Intent intent = new Intent(this, OrderDetailActivity_.class);
            // pathLast is passed as a string ID extra and may be null.
            intent.putExtra("ID", pathLast);
            startActivityForResult(intent, 0);
        }else if ("home".equalsIgnoreCase(host)){
            int position = 0;
            try{
                // Links count tabs from 1, so home/3 gives position 2; a non-number, or an
                // out-of-range value such as 0 or 5, gives tab 0.
                position = Integer.parseInt(pathLast) - 1;
            }catch (Exception ignored){}
            if (position<0 || position>3){
                position = 0;
            }
            // 跳转到首页
            Intent intent;
            // A home screen is started only when this activity is the task's root; otherwise
            // finishing uncovers the activity below it.
            if (isTaskRoot()) {
                intent = new Intent(this, HomeActivity_.class);
                intent.putExtra("home_tab", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            finish();
        }else if ("pufa".equalsIgnoreCase(host)){
            // Each service screen starts with request code 0, so returning from it goes through
            // onActivityResult.
            PufaListActivity_.builderFor(this).startForResult(0);
        }else if ("yuanzhu".equalsIgnoreCase(host)){
            YuanzhuActivity_.intentBuilder(this).startForResult(0);
        }else if ("cylador".equalsIgnoreCase(host)){
            CyladorActivity_.intent(this).startForResult(0);
        }else if ("fuyi".equalsIgnoreCase(host)){
            FuyiActivity_.intentFor(this).startForResult(0);
        }else if ("shipin".equalsIgnoreCase(host)){
            ShipinActivity_.intent(this).startForResult(0);
        }else if ("shequ".equalsIgnoreCase(host)){
            ShequActivity_.intent(this).startForResult(0);
        }else if ("daishu".equalsIgnoreCase(host)){
            DaishuActivity_.intentBuilder(this).startForResult(0);
        }else if ("daguansi".equalsIgnoreCase(host)){
            DaguansiActivity_.contextBuilder(this).startForResult(0);
        }else if ("guwen".equalsIgnoreCase(host)){
            GuwenActivity_.intentBuilder(this).startForResult(0);
        }else{
            // Unknown host: home is shown only if nothing else is in the task, then this screen
            // closes.
            if (isTaskRoot()) {
                // 返回
                Intent intent = new Intent(this, HomeActivity_.class);
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled, and the result code is ignored, so returning with OK or
        // with cancel leads to the same exit.
        switch (requestCode){
            case 0:{
                if (isTaskRoot()) {
                    // 返回
                    Intent intent = new Intent(this, HomeActivity_.class);
                    // Always tab 1 here, unlike the home link, which takes the tab from the path.
                    intent.putExtra("home_tab", 1);
                    startActivity(intent);
                }
                finish();
                break;
            }
        }
    }
}
