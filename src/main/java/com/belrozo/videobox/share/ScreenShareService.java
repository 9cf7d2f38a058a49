/*
 * Starts a screen capture share when the service is created and ends it when the service is
 * destroyed or its task is removed. onCreate reads the projection permission intent from one of
 * two singleton managers, depending on whether desktop mode is active. It turns that intent into a
 * MediaProjection kept in a static field. In normal mode it then calls startShare. In desktop mode
 * it fills the desktop manager's projection, sharing flag, receivers, wake lock and annotation
 * toolbar, then starts its share thread. onDestroy and onTaskRemoved call the stop method of
 * whichever manager the mode check picks at that moment.
 */
package com.belrozo.videobox.share;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.RequiresApi;

import app.conf.events.AppContextProvider;
import app.conf.events.share.DesktopShareManager;
import app.conf.events.share.ShareModeChecker;
import app.conf.events.screen.ShareSessionManager;
import app.conf.model.ShareAnnotationController;

import com.belrozo.videobox.ZMBaseService;
import com.belrozo.videobox.util.DesktopModeReceiver;

public class ScreenShareService extends ZMBaseService {

    /**
     * Shared statically. It is set in onCreate, stays null when no permission intent is available,
     * and is reset to null at the end of onDestroy.
     */
    public static MediaProjection mediaProjection;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses any bind request.
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate() {
        super.onCreate();

        MediaProjectionManager mpm = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        Intent projectionIntent;
        // The intent comes from the manager that owns the current mode. If that manager holds
        // none, no projection is made and no share starts.
        if (ShareModeChecker.isDesktopMode()) {

            DesktopShareManager desktopShareManager = DesktopShareManager.getInstance();
            projectionIntent = desktopShareManager.projectionIntent;
        } else {

            ShareSessionManager shareSessionManager = ShareSessionManager.getInstance();
            projectionIntent = shareSessionManager.projectionIntent;
        }

        if (projectionIntent != null) {
            // -1 is the value of Activity.RESULT_OK, passed as the permission result code that
            // goes with the stored intent.
            mediaProjection = mpm.getMediaProjection(-1, projectionIntent);
            if (mediaProjection != null) {
                if (ShareModeChecker.isDesktopMode()) {

                    DesktopShareManager desktopShareManager = DesktopShareManager.getInstance();
                    MediaProjectionManager projectionManager = desktopShareManager.mediaProjectionManager;
                    // The desktop path runs only when the manager has a projection manager, has no
                    // projection yet, and a share was requested. The null projection check keeps a
                    // repeated onCreate from starting a second share.
                    if (projectionManager != null && desktopShareManager.mediaProjection == null
                            && desktopShareManager.shareRequested) {
                        MediaProjection projection;
                        // Newer releases reuse the projection created by this service
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            projection = mediaProjection;
                        } else {
                            // On P and earlier, the projection comes from the manager's own
                            // MediaProjectionManager, with the same -1 result code and a null data
                            // intent.
                            projection = projectionManager.getMediaProjection(-1, null);
                        }
                        // This is stored even when null. A failed attempt therefore leaves the
                        // manager's projection null, so the guard above lets a later attempt run.
                        desktopShareManager.mediaProjection = projection;
                        if (projection != null) {
                            desktopShareManager.isSharing = true;
                            // The receiver is created only once and then reused, but its listener
                            // is reset and it is registered every time this branch runs.
                            if (desktopShareManager.desktopModeReceiver == null) {
                                desktopShareManager.desktopModeReceiver = new DesktopModeReceiver();
                            }
                            desktopShareManager.desktopModeReceiver.setListener(desktopShareManager);
                            desktopShareManager.desktopModeReceiver.registerReceiver(AppContextProvider.getAppContext());
                            // StartShareThread is an inner class of the manager, so it is created
                            // through that instance. It starts only after the projection and
                            // sharing flag are set.
                            desktopShareManager.new StartShareThread().start();
                            ShareAnnotationController annotationController = desktopShareManager.annotationController;
                            if (annotationController != null) {
                                annotationController.showToolbar();
                            }
                            try {
                                // A wake lock is made only when none is held. SCREEN_BRIGHT keeps
                                // the screen fully lit while the lock is held, and
                                // ON_AFTER_RELEASE keeps it lit a little after release. acquire
                                // has no timeout, so the lock stays held until something releases
                                // it.
                                if (desktopShareManager.wakeLock == null) {
                                    PowerManager powerManager = (PowerManager) AppContextProvider.getAppContext()
                                            .getSystemService(Context.POWER_SERVICE);
                                    if (powerManager != null) {
                                        desktopShareManager.wakeLock = powerManager.newWakeLock(
                                                PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                                                "ConfScreenShare");
                                        desktopShareManager.wakeLock.acquire();
                                    }
                                }
                            } catch (Exception e) {
                                // The wake lock is best effort
                            }
                            // Registered on the application context, with a null guard so a second
                            // share does not register a second receiver.
                            if (desktopShareManager.screenOffReceiver == null) {
                                IntentFilter filter = new IntentFilter();
                                filter.addAction(Intent.ACTION_SCREEN_OFF);
                                desktopShareManager.screenOffReceiver = desktopShareManager.new ScreenOffReceiver(null);
                                AppContextProvider.getAppContext().registerReceiver(desktopShareManager.screenOffReceiver, filter);
                            }
                        }
                    }
                } else {

                    ShareSessionManager shareSessionManager = ShareSessionManager.getInstance();
                    // Normal mode leaves all share setup to the session manager.
                    shareSessionManager.startShare();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The share is stopped before the base class cleanup. stopForeground(false) drops
        // foreground state but keeps the notification.
        if (ShareModeChecker.isDesktopMode()) {

            DesktopShareManager desktopShareManager = DesktopShareManager.getInstance();
            desktopShareManager.stop();
        } else {

            ShareSessionManager shareSessionManager = ShareSessionManager.getInstance();
            shareSessionManager.stopShare();
        }

        super.onDestroy();

        stopForeground(false);
        mediaProjection = null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Runs when the app's task is swiped away. It stops the share, then stopSelf leads to
        // onDestroy, which calls the same stop method again.
        super.onTaskRemoved(rootIntent);
        if (ShareModeChecker.isDesktopMode()) {

            DesktopShareManager desktopShareManager = DesktopShareManager.getInstance();
            desktopShareManager.stop();
        } else {

            ShareSessionManager shareSessionManager = ShareSessionManager.getInstance();
            shareSessionManager.stopShare();
        }
        stopSelf();
    }
}
