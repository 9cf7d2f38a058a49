// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.ptapp;

/** A server certificate the host asks the user to verify; cert_item_ is the certificate item. */
public class VerifyCertEvent {
    public Object cert_item_;
}
