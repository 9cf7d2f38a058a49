// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.androidlib.util;

import java.util.ArrayList;

/** A list of listeners; b() gives a copy, so a listener may remove itself while being called. */
public class ListenerList {

    private final ArrayList<IListener> listeners = new ArrayList<>();

    public synchronized void add(IListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void remove(IListener listener) {
        listeners.remove(listener);
    }

    /** All listeners (getAll). */
    public synchronized IListener[] b() {
        return listeners.toArray(new IListener[0]);
    }
}
