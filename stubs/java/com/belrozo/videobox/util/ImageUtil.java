// Stand-in for the conference SDK host (not rebuilt): image helpers.
package com.belrozo.videobox.util;

import android.os.Environment;

import java.io.File;

public class ImageUtil {
    /** Saved chat images go to Pictures/Meetings. */
    public static File getZoomGalleryPath() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Meetings");
    }
}
