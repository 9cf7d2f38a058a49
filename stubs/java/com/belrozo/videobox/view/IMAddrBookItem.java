// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;

import java.io.Serializable;

/** A contact of the address book, as picked in the contact screens. */
public class IMAddrBookItem implements Serializable {

    public String jid;
    public String screenName;
    public String phoneNumber;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public static IMAddrBookItem fromZoomBuddy(ZoomBuddy buddy) {
        IMAddrBookItem item = new IMAddrBookItem();
        item.jid = buddy.getJid();
        item.screenName = buddy.getScreenName();
        item.phoneNumber = buddy.getPhoneNumber();
        return item;
    }

    /** This host reads no photos from the phone's address book. */
    public Bitmap getAvatar(Context context) {
        return null;
    }

    /** Set once the contact request of this entry was confirmed. */
    public boolean confirmed;

    public void handleConfirm(Context context) {
        confirmed = true;
    }
}
