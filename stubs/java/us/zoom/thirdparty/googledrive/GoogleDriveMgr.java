// Stand-in for the conference SDK host (not rebuilt): the SDK's cloud-drive sign-in; it keeps the last code or error.
package us.zoom.thirdparty.googledrive;

import android.content.Context;

public class GoogleDriveMgr {

    private static final GoogleDriveMgr INSTANCE = new GoogleDriveMgr();
    private final GoogleDrive drive = new GoogleDrive();

    public static GoogleDriveMgr getInstance() {
        return INSTANCE;
    }

    public GoogleDrive getGoogleDrive(Context context) {
        return drive;
    }

    public static class GoogleDrive {
        public String authCode;
        public String authErrorMsg;

        public void setAuthCode(String code) {
            authCode = code;
        }

        public void setAuthErrorMsg(String msg) {
            authErrorMsg = msg;
        }
    }
}
