// Stand-in for the conference SDK host (not rebuilt): web page helpers.
package com.belrozo.videobox.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

public class ZMWebPageUtil {
    /** Opens the page in the app's web view page. */
    public static void startWebPage(Fragment fragment, String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        SimpleActivity.show(fragment, "app.chat.ui.WebViewFragment", args, 0, 0);
    }
}
