// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrozo.cmmlib.AppContext;

/** The host's preferences, in SharedPreferences "sdk_prefs" of the context given to AppContext. */
public class PreferenceUtil {

    private static SharedPreferences prefs() {
        Context context = AppContext.getContext();
        return context == null ? null : context.getSharedPreferences("sdk_prefs", Context.MODE_PRIVATE);
    }

    /** Before AppContext.initialize nothing is stored yet, so the default comes back. */
    public static boolean readBooleanValue(String key, boolean defaultValue) {
        SharedPreferences p = prefs();
        return p == null ? defaultValue : p.getBoolean(key, defaultValue);
    }

    public static String readStringValue(String key, String defaultValue) {
        SharedPreferences p = prefs();
        return p == null ? defaultValue : p.getString(key, defaultValue);
    }

    public static void saveBooleanValue(String key, boolean value) {
        edit().putBoolean(key, value).apply();
    }

    public static void saveStringValue(String key, String value) {
        edit().putString(key, value).apply();
    }

    private static SharedPreferences.Editor edit() {
        SharedPreferences p = prefs();
        if (p == null) {
            throw new IllegalStateException("AppContext.initialize has not been called");
        }
        return p.edit();
    }

    public static int readIntValue(String key, int defaultValue) {
        SharedPreferences p = prefs();
        return p == null ? defaultValue : p.getInt(key, defaultValue);
    }

    public static void saveIntValue(String key, int value) {
        edit().putInt(key, value).apply();
    }
}
