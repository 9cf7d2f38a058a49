// Stand-in for the conference SDK host (not rebuilt): image loading.
package com.belrozo.videobox.util;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class ZMGlideUtil {
    public static RequestManager getGlideRequestManager(Fragment fragment) {
        return Glide.with(fragment);
    }
}
