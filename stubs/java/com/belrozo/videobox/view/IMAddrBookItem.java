// Stand-in for the conference SDK host (not rebuilt): an address book entry.
package com.belrozo.videobox.view;

import android.content.Context;

import java.io.Serializable;

public class IMAddrBookItem implements Serializable {
    public String jid;
    public String screenName;
    public boolean confirmed;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Confirms the contact request of this entry. */
    public void handleConfirm(Context context) {
        confirmed = true;
    }
}
