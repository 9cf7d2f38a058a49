// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.androidlib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** f = hasDataNetwork. */
public class NetworkUtil {

    /** True when the system reports a connected active network. */
    public static boolean hasDataNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean f(Context context) {
        return hasDataNetwork(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return hasDataNetwork(context);
    }
}
