/*
 * Sets up the application process: for the process whose name equals the package name only, it
 * records screen metrics, configures analytics, restores the saved user, registers custom
 * form-validation annotations and starts push. It registers itself on the default EventBus and
 * handles login, logout, push-bind and version-check events. The handlers share state through
 * AppGlobal's user and channel id and the "current_user_info_key" preference. A version check
 * posts a NewVersionEvent for others to act on. downloadAndInstallUpdate, called with the version
 * info from such an event, downloads the package while showing a progress dialog, then opens the
 * system installer.
 */
package com.alririx.shangfayun.application;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;

import app.util.Utils;
import app.util2.AppUtils;
import app.core.base.push.NotificationBuilder;
import app.util.JsonUtil;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.android.agnetty.future.download.DownloadFuture;
import com.android.agnetty.utils.LogUtil;
import com.android.agnetty.utils.PrefUtil;
import com.android.agnetty.utils.StorageUtil;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushNotificationBuilder;
import com.mobsandgeeks.saripaar.Validator;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.NewVersionInfo;
import com.alririx.shangfayun.pojo.User;
import com.alririx.shangfayun.pojo.event.BaiDuPushBindEvent;
import com.alririx.shangfayun.pojo.event.LoginEvent;
import com.alririx.shangfayun.pojo.event.LogoutEvent;
import com.alririx.shangfayun.pojo.event.NewVersionEvent;
import com.alririx.shangfayun.pojo.event.RequestCheckVersion;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.validation.IdCard;
import com.alririx.shangfayun.ui.validation.OptionalEmail;
import com.alririx.shangfayun.ui.validation.OptionalPhone;
import com.alririx.shangfayun.ui.validation.Phone;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppApplication extends Application {

    /**
     * Assigned at the start of onCreate, before the main-process check, so it is set in every
     * process of the app; the version-check listener uses it as the preferences context.
     */
    public static AppApplication instance;

    /**
     * Progress and completion arrive through the download listener, so this method returns as soon
     * as the dialog is shown.
     */
    public void downloadAndInstallUpdate(final Context context,
                                         NewVersionInfo versionInfo) {

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("软件版本更新");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        String Url = versionInfo.Url;
        // Takes the text after the last separator as the file name, e.g. a URL ending in
        // "/app.apk?v=2" gives "app.apk?v=2", and the query strip below turns that into "app.apk".
        String filename = Url.substring(Url.lastIndexOf(File.separator) + 1);
        int querstringPos = filename.indexOf("?");
        if (querstringPos > -1) {
            filename = filename.substring(0, querstringPos);
        }
        // Replaces characters that are illegal in file names, so anything that survived the query
        // strip, such as a second "?", cannot break the local path.
        filename = filename.replace("\\", "_").replace("/", "_")
                .replace(":", "_").replace("*", "_").replace("?", "_")
                .replace("\"", "_").replace("<", "_").replace(">", "_")
                .replace("|", "_");
        final String filePath = StorageUtil.getFilePath(context, filename);

                final DownloadFuture future = new DownloadFuture.Builder(context)
                        .setUrl(versionInfo.Url).setDownloadMode(0).setPath(filePath)
                        .setListener(new AgnettyFutureListener() {
                            @Override
                            public void onException(AgnettyResult result) {
                                super.onException(result);
                                progressDialog.cancel();
                            }

                            @Override
                            public void onComplete(AgnettyResult result) {
                                super.onComplete(result);
                                String path = filePath;
                                File file = new File(path);
                                // Launches the installer only for an existing, non-empty regular
                                // file; otherwise the dialog just closes.
                                if (context != null
                                        && file.exists() && file.isFile()
                                        && file.length() > 0) {
                                    Intent i = new Intent(
                                            Intent.ACTION_VIEW);
                                    // Needed because the context may not be an Activity, and
                                    // starting an activity from a non-Activity context requires a
                                    // new task.
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Uri uri;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        uri = FileProvider.getUriForFile(context, "com.alririx.shangfayun.fileprovider", file);
                                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    } else {
                                        uri = Uri.fromFile(file);
                                    }
                                    i.setDataAndType(
                                            uri,
                                            "application/vnd.android.package-archive");
                                    context.startActivity(i);
                                }
                                progressDialog.cancel();
                            }

                            @Override
                            public void onProgress(AgnettyResult result) {
                                int progress = result.getProgress();
                                // The dialog's maximum is left at its default of 100, so the
                                // reported progress is drawn against that scale.
                                progressDialog.setProgress(progress);
                            }
                        }).create();
                future.execute();

                // With Levels of zero or less no cancel button is added, and since the dialog is
                // not cancelable the user must wait for the download to finish or fail.
                if (versionInfo.Levels > 0) {
                    progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                            getText(R.string.cancel),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Stops the download as well as closing the dialog, so no
                                    // installer is launched afterwards.
                                    future.cancel();
                                    dialog.cancel();
                                }
                            });
                }
                progressDialog.show();
    }

    public final void initPush() {
        Context context = getApplicationContext();

        // If the package lookup fails or there is no meta-data, the key stays null and is still
        // passed to startWork.
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException ignore) {

        }
        String newapikey = null;
        if (appInfo != null) {
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                // The push API key is read from the manifest meta-data entry "api_key".
                newapikey = metaData.getString("api_key");
            }
        }

        PushManager.startWork(context, PushConstants.LOGIN_TYPE_API_KEY,
                newapikey);
        // Push: 设置自定义的通知样式
        PushNotificationBuilder cBuilder = new NotificationBuilder();
        // Notifications built this way clear when tapped and use the default sound, vibration and
        // lights.
        cBuilder.setStatusbarIcon(R.mipmap.notification_icon);
        cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        cBuilder.setNotificationDefaults(Notification.DEFAULT_ALL);
        PushManager.setDefaultNotificationBuilder(getApplicationContext(), cBuilder);
    }

    /**
     * 处理Application初始化任务
     */
    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        //此代码阻止你当前的进程再次初始化
        int pid = android.os.Process.myPid();
        String processAppName = null;
        // Looks up this process's name by matching its pid against the running processes.
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = mActivityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.pid == pid) {
                processAppName = info.processName;
                break;
            }
        }

        // process是主进程名，才进行初始化
        if (processAppName == null || !processAppName.equals(this.getPackageName())) {
            // Any process whose name is not the package name stops here, so event registration,
            // analytics, user restore and push start happen only in the main process.
            return;
        }

        // Registration must come before the LoginEvent post below, or this class would miss its
        // own login event.
        EventBus.getDefault().register(this);

        // 获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        DisplayMetrics dm2 = getApplicationContext().getResources()
                .getDisplayMetrics();

        // 返回此矩阵的整体宽度如像素。
        AppUtils.screenWidth = dm2.widthPixels;
        // 返回此DisplayMetrics可高如像素。
        AppUtils.screenHeight = dm2.heightPixels;
        // 显示屏的逻辑密度。
        AppUtils.density = dm2.density;
        // 缩放显示,根据字体的首选比显示大小。
        AppUtils.scaledDensity = dm2.scaledDensity;
        // X 维物理像素的精度。
        AppUtils.xdpi = dm2.xdpi;
        // Y 物理像素维的精度。
        AppUtils.ydpi = dm2.ydpi;
        // 物理密度在屏幕或framebuffer显示屏上。
        AppUtils.densityDpi = dm2.densityDpi;
        // Builds a readable summary of the metrics just stored.
        String infoString = "";
        infoString = Utils.concatBuilder(infoString, "The absolute width:")
                .append(String.valueOf(AppUtils.screenWidth)).append("pixels\n")
                .toString();
        infoString = Utils.concatBuilder(infoString, "The absolute heightin:")
                .append(String.valueOf(AppUtils.screenHeight)).append("pixels\n")
                .toString();
        infoString = Utils.concatBuilder(infoString, "The logical density of the display.:")
                .append(String.valueOf(AppUtils.density)).append("\n").toString();
        infoString = Utils.concatBuilder(infoString, "The logical density of the scaledisplay.:")
                .append(String.valueOf(AppUtils.scaledDensity)).append("\n")
                .toString();
        infoString = Utils.concatBuilder(infoString, "X dimension :")
                .append(String.valueOf(AppUtils.xdpi)).append("pixels per inch\n")
                .toString();
        infoString = Utils.concatBuilder(infoString, "Y dimension :")
                .append(String.valueOf(AppUtils.ydpi)).append("pixels per inch\n")
                .toString();
        infoString = Utils.concatBuilder(infoString, "Physical density of the screen:")
                .append(String.valueOf(AppUtils.densityDpi)).append("ppi\n")
                .toString();

        // Initialises analytics, then turns its logging off and enables automatic page collection.
        UMConfigure.init(this, 1, null);
        // disable log
        UMConfigure.setLogEnabled(false);
        // automatic page collection
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // 获取当前用户
        String currentUserInfoJson = PrefUtil.getString(this,
                "current_user_info_key", null);
        // The saved user is stored as a JSON list; an empty or missing value means nobody is
        // logged in.
        if (!TextUtils.isEmpty(currentUserInfoJson)) {

            LogUtil.d(currentUserInfoJson);

            try {
                List<User> users = JsonUtil.parseList(currentUserInfoJson,
                        User.class);
                // Only the first element is used; an empty list throws, landing in the catch
                // below.
                AppGlobal.mUser = users.get(0);

                // With EventBus's default posting mode, onEvent(LoginEvent) runs synchronously
                // here, so it may start push before the initPush call at the end of onCreate.
                EventBus.getDefault().post(new LoginEvent());
            } catch (Exception ignore) {
                // Any parse failure wipes the saved value, so the next start treats the user as
                // logged out instead of failing again.
                PrefUtil.putString(this, "current_user_info_key",
                        "");
            }
        }

        // saripaar 用户验证框架：OptionalEmail 可选的邮箱
        Validator.registerAnnotation(OptionalEmail.class);
        // These annotations must be registered with the validator before any form using them is
        // validated.
        Validator.registerAnnotation(OptionalPhone.class);
        Validator.registerAnnotation(Phone.class);
        Validator.registerAnnotation(IdCard.class);

        initPush();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(LogoutEvent event) {
        // Clears the in-memory user and the saved JSON together, so a restart does not restore the
        // logged-out user.
        if (AppGlobal.mUser != null) {
            AppGlobal.mUser = null;
            PrefUtil.putString(this, "current_user_info_key", "");
        }
    }

    /**
     * 用于发送channel id到自己的服务器，便于之后的推送返回用户
     */
    public final void uploadChannelId() {
        // Sends the current push channel id to the server; no listener is attached, so the
        // response is not examined.
        AppRequest appRequest = new AppRequest.Build("Custom/Push/ChannelID.ashx")
                .addParam("ChannelID", AppGlobal.mBaiDuChannelId)
                .create();
        new HttpFormFuture.Builder(this)
                .setData(appRequest)
                .execute();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(BaiDuPushBindEvent event) {
        // Uploading requires both a logged-in user and a channel id; together with the login
        // handler this uploads the id whichever of the two becomes available last.
        if (AppGlobal.mUser == null) {
            return;
        }
        if (AppGlobal.mBaiDuChannelId != null) {
            PushManager.listTags(getApplicationContext());
            LogUtil.d("listTags onEvent BaiDuPushBindEvent");

            uploadChannelId();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(LoginEvent event) {
        if (AppGlobal.mUser == null) {
            return;
        }

        if (!PushManager.isPushEnabled(getApplicationContext())) {
            // Push may have been stopped, so it is restarted before any upload.
            initPush();
        }

        if (AppGlobal.mBaiDuChannelId != null) {
            uploadChannelId();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(RequestCheckVersion event) {

        // The server compares this version name against its latest release; Type and AppCode are
        // sent as fixed values.
        String version = AppUtils.getAppVersionName(this);

        AppRequest appRequest = new AppRequest.Build("Pub/Version.ashx")
                .addParam("Number", version)
                .addParam("Type", "1")
                .addParam("AppCode", "1")
                .create();
        new HttpFormFuture.Builder(this)
                .setListener(new AgnettyFutureListener() {
                    @Override
                    public void onStart(AgnettyResult result) {

                    }

                    @Override
                    public void onComplete(AgnettyResult result) {
                        AppResponse appResponse = result.getAttach();

                        // A missing response is reported the same way as a network exception, with
                        // status 0 and the network error message resource.
                        if (appResponse == null) {
                            NewVersionEvent newVersionEvent = new NewVersionEvent(0, R.string.network_exception_message);
                            EventBus.getDefault().post(newVersionEvent);
                            return;
                        }
                        switch (appResponse.Status) {
                            case 1:
                                // Status 1 carries version info; only the first entry is used, and
                                // its Number is saved before the event is posted.
                                List<NewVersionInfo> newVersionInfos = appResponse.resultsToList(NewVersionInfo.class);
                                NewVersionInfo newVersionInfo = newVersionInfos.get(0);

                                PrefUtil.putString(AppApplication.instance, "app_new_version_key", newVersionInfo.Number);

                                NewVersionEvent newVersionEvent = new NewVersionEvent(appResponse.Status, appResponse.Message);
                                newVersionEvent.versionInfo = newVersionInfo;
                                EventBus.getDefault().post(newVersionEvent);
                                break;
                            case 0:
                                // Status 0 posts the server's message without version info; any
                                // other status posts nothing.
                                EventBus.getDefault().post(new NewVersionEvent(appResponse.Status, appResponse.Message));
                                break;
                        }
                    }

                    @Override
                    public void onException(AgnettyResult result) {
                        // Failed requests still post an event, so listeners waiting on the check
                        // always get an answer.
                        NewVersionEvent newVersionEvent = new NewVersionEvent(0, R.string.network_exception_message);
                        EventBus.getDefault().post(newVersionEvent);
                    }
                })
                .setData(appRequest)
                .execute();
    }
}
