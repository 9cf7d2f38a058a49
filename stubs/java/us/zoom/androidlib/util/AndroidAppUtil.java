// Stand-in for the conference SDK host (not rebuilt): the SDK's app helpers, the calendar repeat rule type and file icons.
package us.zoom.androidlib.util;

public class AndroidAppUtil {

    public enum EventRepeatType {
        NONE, DAILY, WEEKLY, BIWEEKLY, MONTHLY, YEARLY
    }

    /** The icon of a file row; this host has one plain file icon for every kind of file. */
    public static int getFileIconRes(String fileName) {
        return com.alririx.shangfayun.R.drawable.zm_mm_file_icon;
    }

    /** The app's version code, 0 when it can't be read. */
    public static int i(android.content.Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Tells the media scanner about a file saved to the gallery. */
    public static void addFileToGallery(android.app.Activity activity, java.io.File file, String mimeType) {
        android.media.MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, new String[]{mimeType}, null);
    }
}
