// Small working replacement for the agnetty library (com.android.agnetty), written for this project
// from the app's own calls. It is not the real library.
package com.android.agnetty.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "agnetty";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
