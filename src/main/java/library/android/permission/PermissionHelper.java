package library.android.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions: init once with a context, ask with requestPermission, and pass the
 * activity's onRequestPermissionsResult on to handleResult so the callback hears the answer.
 */
public class PermissionHelper {

    /**
     * Request codes run from this base to base plus 0xff, 256 codes in all.
     */
    private static final int FIRST_REQUEST_CODE = 0x3a00;

    private static Context appContext;
    private static final SparseArray<PermissionCallback> pending = new SparseArray<>();
    private static int nextRequestCode = FIRST_REQUEST_CODE;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean hasPermission(String permission) {
        // Before init, every permission reads as not held.
        return appContext != null
                && ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** A permission already held is answered at once; otherwise the system asks the user. */
    public static void requestPermission(Activity activity, String permission, PermissionCallback callback) {
        // Initializes on first use from the activity, so calling init beforehand is optional.
        if (appContext == null) {
            init(activity);
        }
        if (hasPermission(permission)) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        int requestCode = nextRequestCode;
        // After 0x3aff the next code is 0x3a00 again; a request still unanswered 256 requests
        // later has its callback replaced.
        nextRequestCode = nextRequestCode >= FIRST_REQUEST_CODE + 0xff ? FIRST_REQUEST_CODE : nextRequestCode + 1;
        // A null callback is stored as well, so handleResult still recognises the code and removes
        // it.
        pending.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /** Codes this helper did not hand out are ignored. */
    public static void handleResult(int requestCode, int[] grantResults) {
        PermissionCallback callback = pending.get(requestCode);
        // Tests indexOfKey rather than the callback, because null callbacks are stored for codes
        // that were handed out.
        if (pending.indexOfKey(requestCode) < 0) {
            return;
        }
        // Removed before any callback runs, so each code is answered at most once.
        pending.remove(requestCode);
        if (callback == null) {
            return;
        }
        // Only the first result is read, since each request asks for a single permission; an empty
        // or null result array counts as denied.
        if (grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
