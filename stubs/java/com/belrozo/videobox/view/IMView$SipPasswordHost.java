// Stand-in for the conference SDK host (not rebuilt): the host of IMView's SIP password dialog, under the
// name the dialog calls it by.
package com.belrozo.videobox.view;

public class IMView$SipPasswordHost {

    public final IMView val$target;

    public IMView$SipPasswordHost(IMView target) {
        this.val$target = target;
    }
}
