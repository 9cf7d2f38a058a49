// Small working replacement for the agnetty library (com.android.agnetty), written for this project
// from the app's own calls. It is not the real library.
package com.android.agnetty.utils;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * One shared okhttp client (one connection pool); each caller gets it with its own timeouts.
 */
public class HttpUtil {

    private static OkHttpClient sClient;

    /**
     * Timeouts in milliseconds.
     */
    public static synchronized OkHttpClient getHttpClient(Context context, int connectTimeout, int readTimeout) {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .build();
    }
}
