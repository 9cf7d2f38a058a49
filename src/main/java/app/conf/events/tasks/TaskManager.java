package app.conf.events.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the one Handler of the main thread, on which listeners are called back.
 */
public class TaskManager {
    private static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            // This is created on first use, bound to the main looper. Posts run on the main thread
            // whichever thread asked first.
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
