// Stand-in for the conference SDK host (not rebuilt): device information.
package com.belrozo.videobox.ptapp;

import android.content.Context;
import android.provider.Settings;

import com.belrozo.cmmlib.AppContext;

public class SystemInfoHelper {

    public static String getDeviceId() {
        Context context = AppContext.getContext();
        return context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
