// Stand-in for the conference SDK host (not rebuilt): the engine's in-meeting event hub.
package com.belrozo.videobox.confapp;

import java.util.concurrent.CopyOnWriteArrayList;

/** Passes the engine's meeting and participant events to the screens listening. */
public class ConfUI {

    public interface IConfUIListener {
        boolean onConfStatusChanged2(int event, long data);

        boolean onUserStatusChanged(int status, long userId, int data);

        boolean onUserEvent(int event, long userId, int data);
    }

    public static class SimpleConfUIListener implements IConfUIListener {
        @Override
        public boolean onConfStatusChanged2(int event, long data) {
            return false;
        }

        @Override
        public boolean onUserStatusChanged(int status, long userId, int data) {
            return false;
        }

        @Override
        public boolean onUserEvent(int event, long userId, int data) {
            return false;
        }
    }

    private static final ConfUI INSTANCE = new ConfUI();
    private final CopyOnWriteArrayList<IConfUIListener> listeners = new CopyOnWriteArrayList<>();

    public static ConfUI getInstance() {
        return INSTANCE;
    }

    public void addListener(IConfUIListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(IConfUIListener listener) {
        listeners.remove(listener);
    }

    public boolean isDisplayAsHost(long userId) {
        CmmUser user = ConfMgr.getInstance().getUserById(userId);
        return user != null && user.host;
    }

    public boolean isDisplayAsCohost(long userId) {
        CmmUser user = ConfMgr.getInstance().getUserById(userId);
        return user != null && user.coHost;
    }

    public void fireConfStatusChanged2(int event, long data) {
        for (IConfUIListener l : listeners) {
            l.onConfStatusChanged2(event, data);
        }
    }

    public void fireUserStatusChanged(int status, long userId, int data) {
        for (IConfUIListener l : listeners) {
            l.onUserStatusChanged(status, userId, data);
        }
    }

    public void fireUserEvent(int event, long userId, int data) {
        for (IConfUIListener l : listeners) {
            l.onUserEvent(event, userId, data);
        }
    }
}
