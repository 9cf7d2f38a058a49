/*
 * Relays PT app events to the conference activity: onPTAppEvent routes by type to one of two
 * ConfActivityNormal handlers, and onPTAppCustomEvent passes type 1 to
 * ConfLocalHelper.handleCallError; other types are ignored.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.util.ConfLocalHelper;

public class ConfPTUIListener extends PTUI.SimplePTUIListener {
    public final ConfActivityNormal activity;

    @Override
    public void onPTAppEvent(int type, long eventVal) {
        // Types 0 and 8 forward eventVal, types 1 and 14 call handlePTAppStateChanged without it,
        // and any other type, such as 5, does nothing; the 1/14 case is last, so it needs no
        // break.
        switch(type) {
            case 0:
            case 8: {
                ConfActivityNormal.handlePTAppEvent(this.activity, eventVal);
                break;
            }
            default: {
                break;
            }
            case 1:
            case 14: {
                ConfActivityNormal.handlePTAppStateChanged(this.activity);
            }
        }
    }

    @Override
    public void onPTAppCustomEvent(int type, long eventVal) {
        switch(type) {
            // The event value is passed through unchanged as the error argument.
            case 1: {
                ConfLocalHelper.handleCallError(this.activity, eventVal);
                break;
            }
            default: {
                break;
            }
        }
    }

    public ConfPTUIListener(ConfActivityNormal activity) {
        this.activity = activity;
    }
}
