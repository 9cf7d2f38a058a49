// Stand-in for Umeng analytics (com.umeng.umsdk:common), a plain stand-in written for this
// project, not the real SDK: nothing is collected or sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
