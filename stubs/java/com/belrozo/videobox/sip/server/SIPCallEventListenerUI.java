// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.sip.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.conf.events.siplib.RegisterResult;

/**
 * The SIP engine's event hub: the engine reports PBX registration and call state through the
 * On* methods, on the main thread, and every added listener hears them in the order added.
 */
public class SIPCallEventListenerUI {

    public interface CallEventListener {
        void OnRegisterResult(RegisterResult result);

        void OnCallStatusUpdate(String callId, int status);

        void OnCallTerminate(String callId, int reason);
    }

    /** Hears nothing until a method is overridden. */
    public static class SimpleCallEventListener implements CallEventListener {
        @Override
        public void OnRegisterResult(RegisterResult result) {
        }

        @Override
        public void OnCallStatusUpdate(String callId, int status) {
        }

        @Override
        public void OnCallTerminate(String callId, int reason) {
        }
    }

    private static final SIPCallEventListenerUI INSTANCE = new SIPCallEventListenerUI();

    private final List<CallEventListener> listeners = new CopyOnWriteArrayList<>();

    public static SIPCallEventListenerUI getInstance() {
        return INSTANCE;
    }

    public void addListener(CallEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CallEventListener listener) {
        listeners.remove(listener);
    }

    public void OnRegisterResult(RegisterResult result) {
        for (CallEventListener l : listeners) {
            l.OnRegisterResult(result);
        }
    }

    public void OnCallStatusUpdate(String callId, int status) {
        for (CallEventListener l : listeners) {
            l.OnCallStatusUpdate(callId, status);
        }
    }

    public void OnCallTerminate(String callId, int reason) {
        for (CallEventListener l : listeners) {
            l.OnCallTerminate(callId, reason);
        }
    }
}
