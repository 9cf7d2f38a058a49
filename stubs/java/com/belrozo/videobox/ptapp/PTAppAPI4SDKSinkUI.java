// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.ptapp;

import java.util.concurrent.CopyOnWriteArrayList;

/** The host's SDK sink: tells its listeners when the conference instance is gone. */
public class PTAppAPI4SDKSinkUI {

    public interface IPTAppAPI4SDKSinkUIListener {
        void Notify_VideoConfInstanceDestroyed();
    }

    private static final PTAppAPI4SDKSinkUI INSTANCE = new PTAppAPI4SDKSinkUI();

    private final CopyOnWriteArrayList<IPTAppAPI4SDKSinkUIListener> listeners = new CopyOnWriteArrayList<>();

    public static PTAppAPI4SDKSinkUI getInstance() {
        return INSTANCE;
    }

    public void addListener(IPTAppAPI4SDKSinkUIListener listener) {
        listeners.addIfAbsent(listener);
    }

    /** Called by the host's conference screen when it closes. */
    public void notifyVideoConfInstanceDestroyed() {
        for (IPTAppAPI4SDKSinkUIListener l : listeners) {
            l.Notify_VideoConfInstanceDestroyed();
        }
    }
}
