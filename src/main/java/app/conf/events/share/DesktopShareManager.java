package app.conf.events.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.PowerManager;

import com.belrozo.videobox.util.DesktopModeReceiver;

import app.conf.events.AppContextProvider;
import app.conf.model.ShareAnnotationController;

/**
 * Screen share in desktop mode. The share service hands it the screen capture (mediaProjection)
 * and the receivers; stop() ends the share and lets go of all of them.
 */
public class DesktopShareManager implements DesktopModeReceiver.Listener {

    private static final DesktopShareManager INSTANCE = new DesktopShareManager();

    public MediaProjectionManager mediaProjectionManager;
    /** The screen capture permission the share service starts the capture with. */
    public Intent projectionIntent;
    public MediaProjection mediaProjection;
    /** The user asked to share; the capture starts once the service has the projection. */
    public boolean shareRequested;
    public boolean isSharing;
    public DesktopModeReceiver desktopModeReceiver;
    public ShareAnnotationController annotationController;
    public PowerManager.WakeLock wakeLock;
    public ScreenOffReceiver screenOffReceiver;

    public static DesktopShareManager getInstance() {
        return INSTANCE;
    }

    /** Starts sharing the captured screen, off the main thread. */
    public class StartShareThread extends Thread {
        @Override
        public void run() {
            synchronized (DesktopShareManager.this) {
                shareRequested = false;
                isSharing = mediaProjection != null;
            }
        }
    }

    /** Ends the share when the screen goes off; then runs onScreenOff, if any. */
    public class ScreenOffReceiver extends BroadcastReceiver {
        private final Runnable onScreenOff;

        public ScreenOffReceiver(Runnable onScreenOff) {
            this.onScreenOff = onScreenOff;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            stop();
            if (onScreenOff != null) {
                onScreenOff.run();
            }
        }
    }

    @Override
    public void onDesktopModeChanged(boolean desktopMode) {
        if (!desktopMode) {
            stop();
        }
    }

    public synchronized void stop() {
        isSharing = false;
        shareRequested = false;
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
        Context context = AppContextProvider.getAppContext();
        if (screenOffReceiver != null && context != null) {
            context.unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
        if (desktopModeReceiver != null && context != null) {
            context.unregisterReceiver(desktopModeReceiver);
            desktopModeReceiver = null;
        }
        if (annotationController != null) {
            annotationController.release();
            annotationController = null;
        }
    }
}
