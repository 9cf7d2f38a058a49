// Stand-in for the conference SDK host (not rebuilt): the messenger's event hub.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public class ZoomMessengerUI {

    private static final ZoomMessengerUI INSTANCE = new ZoomMessengerUI();
    public final List<IZoomMessengerUIListener> listeners = new ArrayList<>();

    public static ZoomMessengerUI getInstance() {
        return INSTANCE;
    }

    public void addListener(IZoomMessengerUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IZoomMessengerUIListener listener) {
        listeners.remove(listener);
    }

    /** Tells every listener that a file of a message has finished downloading (result 0 = success). */
    public void fileDownloaded(String sessionId, String messageId, int result) {
        for (IZoomMessengerUIListener listener : new ArrayList<>(listeners)) {
            listener.onConfirmFileDownloaded(sessionId, messageId, result);
        }
    }

    public interface IZoomMessengerUIListener {
        void onConfirmFileDownloaded(String sessionId, String messageId, int result);

        void onConfirmPreviewPicFileDownloaded(String sessionId, String messageId, int result);
    }

    public static class SimpleZoomMessengerUIListener implements IZoomMessengerUIListener {
        @Override
        public void onConfirmFileDownloaded(String sessionId, String messageId, int result) {
        }

        @Override
        public void onConfirmPreviewPicFileDownloaded(String sessionId, String messageId, int result) {
        }
    }
}
