// Stand-in for Matisse (com.zhihu.android:matisse), a small working replacement written for this
// project, not the real library: only the members the app calls.
package com.zhihu.matisse.internal.entity;

/**
 * Where a photo taken from the picker goes: isPublic picks the shared Pictures folder over the
 * app's own one, directory is the sub-folder, authority names the FileProvider that hands the
 * file to the camera app (its paths XML must cover that folder).
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
