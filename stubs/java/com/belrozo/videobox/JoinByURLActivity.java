// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * Takes a join URI (.../join?confno=...&uname=...&pwd=...) and opens the conference screen with
 * it. The conference screen is the activity named by this activity's manifest meta-data
 * "meeting_activity" (the host is configured to use the app's own screen).
 */
public class JoinByURLActivity extends Activity {

    public static final String META_MEETING_ACTIVITY = "meeting_activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null && uri.isHierarchical() && uri.getQueryParameter("confno") != null) {
            try {
                ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
                String screen = info.metaData == null ? null : info.metaData.getString(META_MEETING_ACTIVITY);
                if (screen != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri).setClassName(this, screen));
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("JoinByURLActivity", "not declared in the manifest", e);
            }
        }
        finish();
    }

    public void onAuthCallbackHandled() {
        finish();
    }
}
