package app.conf.events;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Process;

/**
 * The conference part's application object: a Context over the application context, made once by
 * AuthManager.initialize (init, then the instance, then setUp). Its config is the name of the
 * process it runs in.
 */
public class AppContextProvider extends ContextWrapper {
    public static AppContextProvider instance;
    private static ContextWrapper appContext;

    public final String config;
    /** Whether the conference runs in a process of its own, and the log level, given by setUp. */
    public boolean multiProcess;
    public int logLevel;
    /** Set by MeetingManager when a join goes through the customized meeting UI. */
    public boolean useCustomizedMeetingUI;

    public boolean restrictThirdParty = false;
    public boolean isClaimHostEnabled = false;
    public boolean overlayPermissionGranted = false;

    /**
     * @param listener not used; callers pass null
     */
    public AppContextProvider(Context context, String config, Object listener) {
        super(context.getApplicationContext());
        this.config = config;
    }

    /** Keeps the application context for getAppContext() until the instance exists. */
    public static void init(Context context) {
        if (appContext == null) {
            appContext = new ContextWrapper(context.getApplicationContext());
        }
    }

    public static AppContextProvider getInstance() {
        return instance;
    }

    public static ContextWrapper getAppContext() {
        return instance != null ? instance : appContext;
    }

    public static Context getContext() {
        return getAppContext();
    }

    /** The name of the current process. */
    public static String getConfig(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /** True in the conference process (":conf"). */
    public boolean isConfProcess() {
        return config != null && config.endsWith(":conf");
    }

    public void setUp(boolean multiProcess, int logLevel) {
        this.multiProcess = multiProcess;
        this.logLevel = logLevel;
    }

    public void setUseCustomizedMeetingUI(boolean use) {
        this.useCustomizedMeetingUI = use;
    }

    /** The bound service of the app's main process, and its callback; null while unbound. */
    public com.belrozo.videobox.IPTService ptService;
    public Object serviceCallback;
    /** Set while a message waits for the service to bind. */
    public boolean pendingSend;
    /** -1 once the service or the app has gone. */
    public int serviceState;
    public int exitState;

    public void setServiceState(int state) {
        serviceState = state;
    }

    public void setExitState(int state) {
        exitState = state;
    }

    /** Leaves any meeting and unbinds; the instance is gone afterwards. */
    public void exit() {
        com.belrozo.videobox.confapp.ConfMgr.getInstance().leaveConference();
        ptService = null;
        if (instance == this) {
            instance = null;
        }
    }

    /** Starts the host's board, so its sign-in state can be read. */
    public void initMainboard() {
        com.belrozo.videobox.mainboard.Mainboard.getMainboard().setAppLocal(0);
    }

    /** Stops the board again when nothing needs it. */
    public void shutdown() {
        com.belrozo.videobox.mainboard.Mainboard.getMainboard().termConfAppForSDK();
    }
}
