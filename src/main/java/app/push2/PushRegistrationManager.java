/*
 * Keeps one process-wide manager for push registration: unregister wipes the stored registration
 * ID and timestamp and sends an UNREGISTER intent, while syncDeviceToken hands a cached FCM token
 * to PTApp or else asks Firebase for the instance ID. Both work through stored preferences read
 * and written with PreferenceUtil, and unregister needs context set first.
 */
package app.push2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.conf.events.AppContextProvider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.SystemInfoHelper;
import com.belrozo.videobox.util.PreferenceUtil;

import java.util.Arrays;

import us.zoom.androidlib.util.AndroidAppUtil;
import us.zoom.androidlib.util.CompatUtils;
import us.zoom.androidlib.util.StringUtil;

public class PushRegistrationManager {
    public Context context;
    public static PushRegistrationManager instance = null;
    public boolean registered = false;

    static {
        // The region list is built but never kept.
        Arrays.asList(new String[]{"CN"});
    }

    public PushRegistrationManager() {
        new Handler();
    }

    /**
     * Lazily creates the instance on the first call; synchronized so two threads cannot each build
     * one.
     */
    public static synchronized PushRegistrationManager getInstance() {
        if (instance == null) {
            instance = new PushRegistrationManager();
        }
        return instance;
    }

    public void unregister() {
        // Without a context the method returns before touching preferences or sending anything.
        if (context == null) {
            return;
        }

        this.isGcmAlways();
        registered = false;
        PreferenceUtil.saveStringValue("gcm_registration_id", null);
        PreferenceUtil.saveLongValue("gcm_registration_id_timestamp", 0L);
        Intent intent = new Intent("com.google.android.c2dm.intent.UNREGISTER");
        intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), 0));
        // Any exception from sending the intent is caught and dropped, so unregister returns
        // normally with the preferences already cleared.
        try {
            AppContextProvider appContext = AppContextProvider.getInstance();
            if (appContext == null) {
                CompatUtils.c(context, intent, true, true);
            } else {
                // With no AppContextProvider both booleans passed are true; with a provider that
                // is running and initialized both are false.
                CompatUtils.c(context, intent, !appContext.isRunning(), !appContext.initialized);
            }
        } catch (Exception e) {
        }
    }

    // The preference is read, but the result is always true.
    public final boolean isGcmAlways() {
        PreferenceUtil.readBooleanValue("gcmAlways", false);
        return true;
    }

    public void syncDeviceToken() {
        this.isGcmAlways();
        String gcmRegistrationId = PreferenceUtil.readStringValue("fcm_registration_token", null);
        int storedVersionCode = PreferenceUtil.readIntValue("fcm_registration_id_version_code", 0);
        // The cached token is reused only when StringUtil.m returns false for it and its saved
        // version code, 0 if none was stored, equals AndroidAppUtil.i(context); otherwise Firebase
        // is queried.
        if (!StringUtil.m(gcmRegistrationId) && storedVersionCode == AndroidAppUtil.i(context)) {
            PTApp.getInstance().nos_SetDeviceToken(gcmRegistrationId, SystemInfoHelper.getDeviceId());
            return;
        }
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
            }
        });
    }
}
