// Stand-in for the conference SDK host (not rebuilt): the conference process's message port.
package com.belrozo.videobox.confapp;

/** This host runs in one process: there is never a buffered message to send. */
public class ConfIPCPort {
    private static final ConfIPCPort INSTANCE = new ConfIPCPort();

    public static ConfIPCPort getInstance() {
        return INSTANCE;
    }

    public void sendBufferedMessages() {
    }
}
