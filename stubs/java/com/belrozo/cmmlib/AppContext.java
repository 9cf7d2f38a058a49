// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.cmmlib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The host's key/value configuration, kept in SharedPreferences named "cmm_" + the config name;
 * initialize() gives it the application context.
 */
public class AppContext {

    public static final String APP_NAME_CHAT = "chat";

    private static Context sContext;

    private final String name;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The application context given to initialize(), or null before it. */
    public static Context getContext() {
        return sContext;
    }

    public AppContext(String name) {
        this.name = name;
    }

    public void setKeyValue(String key, String value, String appName) {
        SharedPreferences prefs = sContext.getSharedPreferences("cmm_" + name, Context.MODE_PRIVATE);
        prefs.edit().putString(appName + "." + key, value).apply();
    }

    /** A deferred start step: prepared, then handed its three arguments. */
    public interface Callback {
        void prepare();

        void handle(String arg1, String arg2, String arg3);
    }
}
