// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.confapp;

import java.util.concurrent.CopyOnWriteArrayList;

/** Passes the host's conference status events to its listeners. */
public class SdkConfUIBridge {

    public interface ISDKConfUIListener {
        boolean onConfStatusChanged(int status);

        boolean onConfStatusChanged2(int status, long value);

        void onJoinConfConfirmPasswordValidateResult(boolean success, boolean canRetry);
    }

    /** Ignores every event; listeners override what they need. */
    public static class SimpleSDKConfUIListener implements ISDKConfUIListener {
        @Override
        public boolean onConfStatusChanged(int status) {
            return false;
        }

        @Override
        public boolean onConfStatusChanged2(int status, long value) {
            return false;
        }

        @Override
        public void onJoinConfConfirmPasswordValidateResult(boolean success, boolean canRetry) {
        }
    }

    private static final SdkConfUIBridge INSTANCE = new SdkConfUIBridge();

    private final CopyOnWriteArrayList<ISDKConfUIListener> listeners = new CopyOnWriteArrayList<>();

    public static SdkConfUIBridge getInstance() {
        return INSTANCE;
    }

    public void addListener(ISDKConfUIListener listener) {
        listeners.addIfAbsent(listener);
    }

    /** Called by the host's conference screen. */
    public void notifyConfStatusChanged(int status) {
        for (ISDKConfUIListener l : listeners) {
            l.onConfStatusChanged(status);
        }
    }

    /** Called by the host's conference screen. */
    public void notifyConfStatusChanged2(int status, long value) {
        for (ISDKConfUIListener l : listeners) {
            l.onConfStatusChanged2(status, value);
        }
    }
}
