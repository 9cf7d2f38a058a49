package com.alririx.shangfayun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.common.listener.util.JsonUtil;

import com.android.agnetty.utils.PrefUtil;
import com.alririx.shangfayun.pojo.BannerInfo;
import com.alririx.shangfayun.ui.activity.HomeActivity_;

import java.util.HashMap;

import k.a.a.b;
import k.a.a.d.a;
import k.a.a.d.c_2;

public final class MainActivity_ extends MainActivity
    implements a {

    public final c_2 viewInjector = new c_2();

    public MainActivity_() {
        new HashMap<>();
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        // Any result for request code 2 opens the home screen, whatever the result code.
        switch (i) {
            case 2:
            startActivity(new Intent(this, HomeActivity_.class));
            finish();
            break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // make this activity's notifier the current one while the views are created
        c_2 viewInjector1 = this.viewInjector;
        c_2 viewInjector2 = c_2.b;
        c_2.b = viewInjector1;
        // Feature 1 is Window.FEATURE_NO_TITLE and has to be requested before any content is set.
        supportRequestWindowFeature(1);
        super.onCreate(bundle);
        c_2.b = viewInjector2;
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Each setContentView form passes the activity to the injector once views exist.
        viewInjector.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        viewInjector.a(this);
    }

    public static void invokeSuperDownload(MainActivity_ activity, BannerInfo data) {
        activity.superDownloadImage(data);
    }

    private void superDownloadImage(BannerInfo data) {
        super.downloadImage(data);
    }

    @Override
    public void downloadImage(final BannerInfo data) {
        // The download runs as a task scheduled through k.a.a.a, off the calling thread, since the
        // parent call blocks.
        k.a.a.a.b task = new k.a.a.a.b("", 0L, "") {

            public void execute() {
                invokeSuperDownload(MainActivity_.this, data);
            }
        };
        k.a.a.a.a(task);
    }

    public static void persistUrlData(MainActivity_ activity, BannerInfo data) {
        String configStr = JsonUtil.gson.toJson(data);
        PrefUtil.putString(activity, "launcher_info_key", configStr);
    }

    @Override
    public void saveUrlData(final BannerInfo data) {
        // The preference write is posted through b.a with no delay.
        b.a("", new Runnable() {

            @Override
            public void run() {
                persistUrlData(MainActivity_.this, data);
            }
        }, 0L);
    }

    @Override
    public <T extends View> T n(int i) {
        return findViewById(i);
    }
}
