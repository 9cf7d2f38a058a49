// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.ptapp;

import android.os.Handler;
import android.os.Looper;

/**
 * The host engine's facade. Its SDK key check is a licence check and stays in force: sdk_Auth
 * refuses every key and secret, so getSdkAuthResult() never becomes 0 (success) here.
 */
public class PTApp {

    /** The result sdk_Auth reports: the key is refused. */
    public static final int SDK_AUTH_KEY_REFUSED = 3023;

    private static final PTApp INSTANCE = new PTApp();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** -1 until an auth request has an answer. */
    private volatile int sdkAuthResult = -1;

    public static PTApp getInstance() {
        return INSTANCE;
    }

    /** Refuses the key; the result reaches the PTUI auth listeners on the main thread. */
    public void sdk_Auth(String key, String secret) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                sdkAuthResult = SDK_AUTH_KEY_REFUSED;
                PTUI.getInstance().notifySDKAuth(SDK_AUTH_KEY_REFUSED);
            }
        });
    }

    public int getSdkAuthResult() {
        return sdkAuthResult;
    }

    /** The join URIs carry the domain themselves; this host keeps no web server of its own. */
    public void configZoomDomain(String webServerUrl) {
    }

    /** Nobody signs in to this host's web service. */
    public boolean isWebSignedOn() {
        return false;
    }

    public void logout(int type) {
    }

    /** The sink is the one PTAppAPI4SDKSinkUI instance, which reports on its own. */
    public void setPTAppAPI4SDKSink(PTAppAPI4SDKSinkUI sink) {
    }

    public boolean isSdkNeedWaterMark() {
        return false;
    }

    /** This host has no customized meeting UI mode; joins go through JoinByURLActivity. */
    public boolean isSdkEnableCustomizedUI() {
        return false;
    }

    public PTUserProfile getCurrentUserProfile() {
        return null;
    }

    public FBAuthHelper getFBAuthHelper() {
        return null;
    }

    public MeetingHelper getMeetingHelper() {
        return null;
    }

    public boolean autoSignin() {
        return false;
    }

    private final com.belrozo.videobox.ptapp.mm.ZoomMessenger zoomMessenger = new com.belrozo.videobox.ptapp.mm.ZoomMessenger();
    private final com.belrozo.videobox.ptapp.mm.GroupMemberSynchronizer groupMemberSynchronizer = new com.belrozo.videobox.ptapp.mm.GroupMemberSynchronizer();
    private final com.belrozo.videobox.ptapp.mm.MMFileContentMgr fileContentMgr = new com.belrozo.videobox.ptapp.mm.MMFileContentMgr();

    public com.belrozo.videobox.ptapp.mm.ZoomMessenger getZoomMessenger() {
        return zoomMessenger;
    }

    public com.belrozo.videobox.ptapp.mm.GroupMemberSynchronizer getGroupMemberSynchronizer() {
        return groupMemberSynchronizer;
    }

    public com.belrozo.videobox.ptapp.mm.MMFileContentMgr getZoomFileContentMgr() {
        return fileContentMgr;
    }

    // In-meeting and chat state: this host signs nobody in and places no phone calls.

    /** 0 idle, 1 connecting, 2 in a meeting. */
    public int callStatus;
    public long activeMeetingNo;
    private final IMHelper imHelper = new IMHelper();

    public int getCallStatus() {
        return callStatus;
    }

    public long getActiveMeetingNo() {
        return activeMeetingNo;
    }

    public String getActiveCallId() {
        return null;
    }

    public IMHelper getIMHelper() {
        return imHelper;
    }

    public String getMarketplaceURL() {
        return null;
    }

    /** Web addresses by kind; 10 is the terms of service. */
    public String getURLByType(int type) {
        return type == 10 ? "http://127.0.0.1/terms" : null;
    }

    public int getPTLoginType() {
        return 102;
    }

    public boolean isAuthenticating() {
        return false;
    }

    public boolean isDirectCallAvailable() {
        return false;
    }

    public void setRencentJid(String jid) {
    }

    public void setTokenExpired(boolean expired) {
    }
}
