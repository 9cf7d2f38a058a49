/*
 * Callbacks that AuthManager invokes for app events 0 and 1 and for ZAK refresh failures.
 */
package app.auth;

import us.zoom.androidlib.util.IListener;

public interface PtEventListener extends IListener {
    void onPtEvent0(long value);
    void onPtEvent1(long value);
    void onZakRefreshFailed();
}
