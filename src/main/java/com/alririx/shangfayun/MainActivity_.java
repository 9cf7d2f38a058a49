/*
 * Subclass of MainActivity that puts work on the right threads and reports layout changes.
 * downloadImage's blocking fetch runs as a BackgroundExecutor task, and the saveUrlData that
 * follows it is posted back to the UI thread. Each setContentView variant notifies viewInjector.
 * Returning from the banner link (request code 2) opens HomeActivity_.
 */
package com.alririx.shangfayun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.util.JsonUtil;

import com.android.agnetty.utils.PrefUtil;
import com.alririx.shangfayun.pojo.BannerInfo;
import com.alririx.shangfayun.ui.activity.HomeActivity_;

import java.util.HashMap;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.BackgroundExecutor;

public final class MainActivity_ extends MainActivity
    implements HasViews {

    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public MainActivity_() {
        new HashMap<>();
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent) {
        // Any result code for request 2, a cancelled one included, leads to the home screen.
        super.onActivityResult(i, j, intent);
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
        OnViewChangedNotifier viewInjector1 = this.viewInjector;
        // replaceNotifier hands back the previous notifier, which is restored after
        // super.onCreate.
        OnViewChangedNotifier viewInjector2 = OnViewChangedNotifier.replaceNotifier(viewInjector1);
        // Window features must be requested before setContentView, which MainActivity.onCreate
        // calls.
        supportRequestWindowFeature(1);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewInjector2);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // MainActivity.onCreate uses this variant, so its layout is announced to viewInjector.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * Static bridge letting the background task reach MainActivity.downloadImage rather than this
     * override, which would only schedule another task.
     */
    public static void invokeSuperDownload(MainActivity_ activity, BannerInfo data) {
        activity.superDownloadImage(data);
    }

    private void superDownloadImage(BannerInfo data) {
        super.downloadImage(data);
    }

    @Override
    public void downloadImage(final BannerInfo data) {
        // The download runs as a task scheduled through BackgroundExecutor, off the calling thread, since the
        // parent call blocks.
        BackgroundExecutor.Task task = new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                invokeSuperDownload(MainActivity_.this, data);
            }
        };
        BackgroundExecutor.execute(task);
    }

    public static void persistUrlData(MainActivity_ activity, BannerInfo data) {
        String configStr = JsonUtil.gson.toJson(data);
        PrefUtil.putString(activity, "launcher_info_key", configStr);
    }

    /**
     * super.downloadImage calls saveUrlData on the background thread; this override posts the
     * preference write to the UI thread with no delay.
     */
    @Override
    public void saveUrlData(final BannerInfo data) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                persistUrlData(MainActivity_.this, data);
            }
        }, 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }
}
