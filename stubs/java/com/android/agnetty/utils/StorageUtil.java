// Small working replacement for the agnetty library (com.android.agnetty), written for this project
// from the app's own calls. It is not the real library.
package com.android.agnetty.utils;

import android.content.Context;

import java.io.File;

public class StorageUtil {

    /**
     * A path for the file name in the app's external files directory, or in its internal files
     * directory when there is no external storage.
     */
    public static String getFilePath(Context context, String name) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, name).getAbsolutePath();
    }
}
