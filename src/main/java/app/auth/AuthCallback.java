/*
 * Listener that receives an authentication outcome as an event code and an error code.
 */
package app.auth;

import us.zoom.androidlib.util.IListener;

public interface AuthCallback extends IListener {
    void onAuthResult(int event, int errorCode);
}
