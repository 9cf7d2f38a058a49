// Stand-in for the conference SDK host (not rebuilt): the SDK's chat home view, only the SIP password state.
package com.belrozo.videobox.view;

public class IMView {

    /** Set when the user closes the SIP password dialog without a password. */
    public boolean passwordDialogDismissed;
}
