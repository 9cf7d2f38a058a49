// Stand-in for the conference SDK host (not rebuilt): the SDK's one-fragment host screen.
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import us.zoom.androidlib.app.ZMActivity;

public class SimpleActivity extends ZMActivity {

    public static void showFragment(ZMActivity activity, String fragmentClass, Bundle args, int requestCode, boolean animate) {
        Intent intent = new Intent(activity, SimpleActivity.class).putExtra("fragmentClass", fragmentClass).putExtra("arguments", args);
        activity.startActivityForResult(intent, requestCode);
    }
}
