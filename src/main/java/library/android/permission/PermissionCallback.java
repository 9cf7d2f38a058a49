package library.android.permission;

/**
 * The answer to one PermissionHelper.requestPermission call.
 */
public interface PermissionCallback {

    /**
     * The request was refused, or no result came back.
     */
    void onDenied();

    /**
     * The permission was already held or has just been granted.
     */
    void onGranted();
}
