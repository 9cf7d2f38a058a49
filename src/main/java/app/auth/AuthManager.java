/*
 * Runs app-key authentication through the PTApp SDK and relays SDK notifications to registered
 * listeners. initialize prepares the application context on first use. It then either reports
 * success from cached verification or calls authenticate, which starts sdk_Auth and marks a
 * request as in progress. The result arrives in sdkAuthListener, which records or clears the
 * verified key and secret in preferences and reports to the stored callback. When auto-retry is
 * on, a failure schedules an AuthRetryTask or registers a ConnectivityReceiver. The PTUI listeners
 * registered in the constructor forward proxy, certificate, token refresh and app events to the
 * two listener lists.
 */
package app.auth;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.os.Handler;

import app.conf.events.AppContextProvider;
import app.util.Utils;

import com.belrozo.cmmlib.AppContext;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.VerifyCertEvent;
import com.belrozo.videobox.util.PreferenceUtil;

import java.util.Locale;

import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.ListenerList;
import us.zoom.androidlib.util.NetworkUtil;
import us.zoom.androidlib.util.StringUtil;

public class AuthManager {
    /**
     * Lazily created by getInstance and shared by every caller of it.
     */
    public static AuthManager instance;

    /**
     * Created once by getBackend after authentication succeeds and reused on later calls.
     */
    public MeetingControl backend;

    /**
     * Host without a scheme; setDomain replaces it when a non-empty vanity URL is given.
     */
    public String domain = "zoom.us";

    public Context appContext;
    public String appKey;
    public String appSecret;
    public AuthCallback callback;

    public ListenerList ptEventListeners = new ListenerList();
    public ListenerList networkListeners = new ListenerList();

    /**
     * Set when sdk_Auth is started and cleared when onSDKAuth fires; while it is set, further
     * authenticate calls return before reaching the SDK.
     */
    public boolean authInProgress = false;
    /**
     * Copied from authenticate's isInitialization argument; the retry task and the connectivity
     * receiver pass it back in, so a retrying session keeps retrying.
     */
    public boolean autoRetry = false;
    /**
     * Created on the thread that constructs the manager, and uses that thread's looper for delayed
     * retries.
     */
    public Handler handler = new Handler();
    public BroadcastReceiver connectivityReceiver;

    /**
     * Field initializers, including the three listener objects declared below, run before this
     * body, so the listeners registered here are never null.
     */
    public AuthManager() {
        PTUI.getInstance().addPTUIListener(this.ptUiListener);
        PTUI.getInstance().addINotifyZAKListener(this.zakListener);
        PTUI.getInstance().setNetworkConnectionListener(this.networkConnectionListener);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    /**
     * Returns null until the SDK reports auth result 0.
     */
    public MeetingControl getBackend() {
        if (!isAuthenticated()) {
            return null;
        }

        if (backend == null) {
            backend = new MeetingManager(this);
        }
        return backend;
    }

    @Deprecated
    public void initialize(Context context, String key, String secret, String customVanityUrl, AuthCallback authCallback) {
        // Context and provider setup runs only while not authenticated; once authenticated, the
        // context from the earlier call is kept.
        if (!isAuthenticated()) {
            if (!isDeviceSupported(context)) {
                // An unsupported device gets event 99 before any context is stored or any auth
                // request is made.
                authCallback.onAuthResult(99, 0);
                return;
            }

            Context appContext = context.getApplicationContext();
            this.appContext = appContext;
            if (appContext == null) {
                throw new NullPointerException("call getApplicationContext() from the input context returns null");
            }
            AppContextProvider.init(appContext);
            AppContext.initialize(appContext);
            // Locks on the class so the shared AppContextProvider instance is created and set up
            // only once.
            synchronized (AppContextProvider.class) {
                if (AppContextProvider.instance == null) {
                    AppContextProvider.instance = new AppContextProvider(appContext, AppContextProvider.getConfig(appContext), null);
                    AppContextProvider.instance.setUp(false, 5);
                }
            }
            Mainboard.getMainboard().setAppLocal(0);
        }

        // The getters for these preference keys read appContext, so appContext must already be
        // set.
        boolean cachedAuthFlag = PreferenceUtil.readBooleanValue(getVerifiedKeyPref(), false);
        String lastVerifiedAppKey = PreferenceUtil.readStringValue(getLastVerifiedKeyPref(), null);
        String lastVerifiedAppSecret = PreferenceUtil.readStringValue(getLastVerifiedSecretPref(), null);
        // A new auth request is sent unless the SDK is authenticated, the verified flag is cached,
        // and both StringUtil.n checks on key and secret pass; only in that last case is event 0
        // reported at once.
        if (!isAuthenticated() || !cachedAuthFlag
                || !StringUtil.n(key, lastVerifiedAppKey)
                || !StringUtil.n(secret, lastVerifiedAppSecret)) {
            // Stored before authenticate because onSDKAuth and later retries read the callback and
            // credentials from these fields.
            callback = authCallback;
            appKey = key;
            appSecret = secret;
            setDomain(customVanityUrl);
            authenticate(key, secret, false);
        } else {
            android.util.Log.w("t", "initialized twice!!!");
            authCallback.onAuthResult(0, 0);
        }
    }

    public void authenticate(String key, String secret, boolean isInitialization) {
        if (android.text.TextUtils.isEmpty(key) || android.text.TextUtils.isEmpty(secret)) {
            android.util.Log.e("t", "illegal app key or secret. Key: " + key + ", Secret: "
                    + (android.text.TextUtils.isEmpty(secret) ? secret : "******"));
            if (callback != null) {
                callback.onAuthResult(2, 0);
            }
        }

        // A call made while a request is pending returns without notifying anyone; the pending
        // result still reaches onSDKAuth.
        if (authInProgress) {
            return;
        }

        PTUI.getInstance().addSDKAuthListener(sdkAuthListener);

        this.autoRetry = isInitialization;
        this.authInProgress = true;
        PTApp.getInstance().sdk_Auth(key, secret);
    }

    private void setDomain(String vanityUrl) {
        if (vanityUrl != null && vanityUrl.length() > 0) {
            domain = vanityUrl;

            String webserverUrl = Utils.concat("https://", vanityUrl);
            // When the input already has a scheme, the domain is the text after the first "://" up
            // to any second one, and the input is used unchanged as the web server URL.
            if (vanityUrl.startsWith("http://") || vanityUrl.startsWith("https://")) {
                domain = vanityUrl.split("://")[1];
                webserverUrl = vanityUrl;
            }
            // Both web server keys receive the same URL, and the SDK domain is configured from it
            // as well.
            AppContext context = new AppContext("config");
            context.setKeyValue("conf.webserver", webserverUrl, AppContext.APP_NAME_CHAT);
            context.setKeyValue("conf.webserver.before.cn", webserverUrl, AppContext.APP_NAME_CHAT);
            PTApp.getInstance().configZoomDomain(webserverUrl);

            android.util.Log.i("t", "setDomain, set Zoom domain as " + domain);
        }
    }

    public void addPtEventListener(PtEventListener listener) {
        ptEventListeners.add(listener);
    }

    public void removePtEventListener(PtEventListener listener) {
        ptEventListeners.remove(listener);
    }

    public void addNetworkListener(NetworkListener listener) {
        networkListeners.add(listener);
    }

    public void removeNetworkListener(NetworkListener listener) {
        networkListeners.remove(listener);
    }

    /**
     * These three keys are prefixed with the package name, so each host app keeps its own cached
     * verification.
     */
    public String getVerifiedKeyPref() {
        return this.appContext.getPackageName() + ".is_app_verified";
    }

    public String getLastVerifiedKeyPref() {
        return this.appContext.getPackageName() + ".last_verified_app_key";
    }

    public String getLastVerifiedSecretPref() {
        return this.appContext.getPackageName() + ".last_verified_app_secret";
    }

    /**
     * Any SDK auth result other than 0 counts as not authenticated.
     */
    public boolean isAuthenticated() {
        return PTApp.getInstance().getSdkAuthResult() == 0;
    }

    private boolean isDeviceSupported(Context context) {
        ConfigurationInfo info = ((ActivityManager)context.getSystemService(android.content.Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits: 0x30000 (3.0) passes, while
        // 0x10001 (1.1) fails and is logged as 0x10001.
        boolean supportsGlEs2 = info.reqGlEsVersion >= 0x20000;
        if (!supportsGlEs2) {
            android.util.Log.w("t", Utils.stringBuilder("isDeviceSupported, GLES version is too low: ").append(String.format(Locale.US, "0x%05x", info.reqGlEsVersion)).toString());
            return false;
        }

        // Rejects the ABI named exactly armeabi and any ABI starting with armeabi-v6; armeabi-v7a
        // and arm64-v8a pass.
        boolean supportsCpuAbi = !android.os.Build.CPU_ABI.equals("armeabi") && !android.os.Build.CPU_ABI.startsWith("armeabi-v6");
        if (!supportsCpuAbi) {
            android.util.Log.w("t", Utils.stringBuilder("isDeviceSupported, CPU ABI is not supported: ").append(android.os.Build.CPU_ABI).toString());
            return false;
        }
        return true;
    }

    /**
     * Nulling the field makes repeated calls do nothing and lets a later failure register a new
     * receiver.
     */
    public final void unregisterNetworkReceiver() {
        if (this.connectivityReceiver != null) {
            this.appContext.unregisterReceiver(this.connectivityReceiver);
            this.connectivityReceiver = null;
        }
    }

    public PTUI.INetworkConnectionListener networkConnectionListener = new PTUI.INetworkConnectionListener() {
        @Override
        public void onProxySettingNotification(String host, int port, String info) {
            // Host, port and info are not passed on; each listener receives its own new
            // ProxyEvent.
            for (IListener listener : networkListeners.b()) {
                ((NetworkListener)listener).onProxyEvent(new ProxyEvent());
            }
        }

        @Override
        public void onSSLCertVerifyNotification(VerifyCertEvent certEvent) {
            // A notification without an event or certificate item reaches no listener; otherwise
            // each listener receives a new CertEvent built from it.
            if (certEvent != null && certEvent.cert_item_ != null) {
                for (IListener listener : networkListeners.b()) {
                    ((NetworkListener)listener).onSslCertEvent(new CertEvent(certEvent));
                }
            }
        }
    };

    public PTUI.INotifyZAKListener zakListener = new PTUI.INotifyZAKListener() {
        @Override
        public void notifyZAKRefreshFailed(int errorCode) {
            // Only these two error codes are acted on; any other code is ignored.
            if (errorCode == 1001 || errorCode == 1134) {
                // Logout happens only while the SDK is authenticated and signed on to the web, but
                // listeners are notified either way.
                boolean hasActiveSession = isAuthenticated() && PTApp.getInstance().isWebSignedOn();
                if (hasActiveSession && isAuthenticated()) {
                    PTApp.getInstance().logout(0);
                }

                for (IListener listener : ptEventListeners.b()) {
                    ((PtEventListener)listener).onZakRefreshFailed();
                }
            }
        }
    };

    public PTUI.IPTUIListener ptUiListener = new PTUI.IPTUIListener() {
        @Override
        public void onPTAppEvent(int event, long result) {
            // Only events 0 and 1 are forwarded, each to its own listener method with the raw
            // result; other events are dropped.
            switch (event) {
                case 0:
                    for (IListener listener : ptEventListeners.b()) {
                        ((PtEventListener)listener).onPtEvent0(result);
                    }
                    break;
                case 1:
                    for (IListener listener : ptEventListeners.b()) {
                        ((PtEventListener)listener).onPtEvent1(result);
                    }
                    break;
            }
        }

        @Override
        public void onPTAppCustomEvent(int event, long result) {
        }

        @Override
        public void onDataNetworkStatusChanged(boolean status) {
        }
    };

    public PTUI.ISDKAuthListener sdkAuthListener = new PTUI.ISDKAuthListener() {
        @Override
        public void onSDKAuth(int authResult) {
            // Cleared first so that a retry started from the callback or the retry task is not
            // blocked by the in-progress guard.
            authInProgress = false;
            if (authResult == 0) {
                // The callback fires once and is then dropped, so later results go unreported
                // until initialize stores a new one.
                PreferenceUtil.saveBooleanValue(getVerifiedKeyPref(), true);
                // The verified key and secret are stored, so a later initialize with the same pair
                // reports success without asking the server again.
                PreferenceUtil.saveStringValue(getLastVerifiedKeyPref(), appKey);
                PreferenceUtil.saveStringValue(getLastVerifiedSecretPref(), appSecret);

                if (callback != null) {
                    callback.onAuthResult(0, 0);
                }
                callback = null;
            } else {
                switch (authResult) {
                    // These three codes wipe the cached verification, so the next initialize
                    // authenticates again; event 2 is reported with the code and no retry is
                    // attempted.
                    case 3023:
                    case 3024:
                    case 3025:
                        PreferenceUtil.saveBooleanValue(getVerifiedKeyPref(), false);
                        PreferenceUtil.saveStringValue(getLastVerifiedKeyPref(), null);
                        PreferenceUtil.saveStringValue(getLastVerifiedSecretPref(), null);
                        if (callback != null) {
                            callback.onAuthResult(2, authResult);
                        }
                        break;
                    default:
                        // Any other code reports event 3 and keeps the callback, so the result of
                        // each retry also reaches it.
                        if (callback != null) {
                            callback.onAuthResult(3, authResult);
                        }
                        if (autoRetry) {
                            // When NetworkUtil.f returns true, a retry runs 5000 ms later on
                            // handler; otherwise a single ConnectivityReceiver is registered, and
                            // the null check keeps repeated failures from adding more.
                            if (NetworkUtil.f(appContext)) {
                                handler.postDelayed(new AuthRetryTask(AuthManager.this), 5000);
                            } else {
                                if (connectivityReceiver == null) {
                                    connectivityReceiver = new ConnectivityReceiver(AuthManager.this);
                                    IntentFilter filter = new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
                                    appContext.registerReceiver(connectivityReceiver, filter);
                                }
                            }
                        }
                        // Returns before the unregister step below so the connectivity receiver
                        // stays active for the pending retry.
                        return;
                }
            }
            // Reached after success or a credential code; removes any connectivity receiver left
            // from earlier retries.
            unregisterNetworkReceiver();
        }
    };
}
