package app.chat.upgrade;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the app's upgrade download: 0 none, 1 a new version is known, 2 downloading,
 * 3 failed, 4 progress (sizes changed), 5 done. Listeners hear each change.
 */
public class UpgradeManager {

    public interface UpgradeListener {
        void onDownloadStateChanged(int state, int version, int subVersion);
    }

    private static UpgradeManager instance;

    public int downloadState;
    public long downloadedSize;
    public long totalSize;
    public final List<UpgradeListener> listenerList = new ArrayList<>();

    public static synchronized UpgradeManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpgradeManager();
        }
        return instance;
    }

    /** This app has no download server for its package: the download fails at once. */
    public synchronized void startDownload() {
        // Listeners hear 2 and then 3 within this one call, so a download never stays in state 2.
        setState(2);
        setState(3);
    }

    public synchronized void cancelDownload(Context context) {
        downloadedSize = 0;
        setState(0);
    }

    private void setState(int state) {
        downloadState = state;
        // A copy is iterated so a listener can add or remove listeners while it is being notified.
        for (UpgradeListener listener : new ArrayList<>(listenerList)) {
            // Version and subversion are always reported as 0.
            listener.onDownloadStateChanged(state, 0, 0);
        }
    }
}
