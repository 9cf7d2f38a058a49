// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.ptapp;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's UI event hub. Listeners are kept per kind; of the host's events this stand-in only
 * ever reports SDK auth results (see PTApp.sdk_Auth).
 */
public class PTUI {

    public interface IPTUIListener {
        void onPTAppEvent(int event, long result);

        void onPTAppCustomEvent(int event, long result);

        void onDataNetworkStatusChanged(boolean connected);
    }

    public interface INetworkConnectionListener {
        void onProxySettingNotification(String host, int port, String info);

        void onSSLCertVerifyNotification(VerifyCertEvent event);
    }

    public interface INotifyZAKListener {
        void notifyZAKRefreshFailed(int errorCode);
    }

    public interface ISDKAuthListener {
        void onSDKAuth(int result);
    }

    public interface IConfFailListener {
        void onConfFail(int error, int internalError);
    }

    public interface IInviteByCallOutListener {
        void onCallOutStatusChanged(int status);
    }

    public interface ICallMeListener {
        void onCallMeStatusChanged(int status);
    }

    private static final PTUI INSTANCE = new PTUI();

    private final CopyOnWriteArrayList<IPTUIListener> ptUiListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<INotifyZAKListener> zakListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ISDKAuthListener> authListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<IConfFailListener> confFailListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<IInviteByCallOutListener> callOutListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ICallMeListener> callMeListeners = new CopyOnWriteArrayList<>();
    private INetworkConnectionListener networkListener;

    public static PTUI getInstance() {
        return INSTANCE;
    }

    public void addPTUIListener(IPTUIListener l) {
        ptUiListeners.addIfAbsent(l);
    }

    public void addINotifyZAKListener(INotifyZAKListener l) {
        zakListeners.addIfAbsent(l);
    }

    public void setNetworkConnectionListener(INetworkConnectionListener l) {
        networkListener = l;
    }

    /** Adding the same listener again keeps one entry. */
    public void addSDKAuthListener(ISDKAuthListener l) {
        authListeners.addIfAbsent(l);
    }

    public void addConfFailListener(IConfFailListener l) {
        confFailListeners.addIfAbsent(l);
    }

    public void addInviteByCallOutListener(IInviteByCallOutListener l) {
        callOutListeners.addIfAbsent(l);
    }

    public void addCallMeListener(ICallMeListener l) {
        callMeListeners.addIfAbsent(l);
    }

    /** Tells the auth listeners the result of an sdk_Auth request. */
    void notifySDKAuth(int result) {
        for (ISDKAuthListener l : authListeners) {
            l.onSDKAuth(result);
        }
    }

    /** Ignores every event; listeners override what they need. */
    public static class SimplePTUIListener implements IPTUIListener {
        @Override
        public void onPTAppEvent(int event, long result) {
        }

        @Override
        public void onPTAppCustomEvent(int event, long result) {
        }

        @Override
        public void onDataNetworkStatusChanged(boolean connected) {
        }
    }
}
