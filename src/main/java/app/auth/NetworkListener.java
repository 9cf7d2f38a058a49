package app.auth;

import us.zoom.androidlib.util.IListener;

/**
 * Receives the proxy and SSL certificate notices that AuthManager forwards from PTUI.
 */
public interface NetworkListener extends IListener {
    /**
     * Called with an empty notice; the event has no fields to read.
     */
    void onProxyEvent(ProxyEvent event);
    void onSslCertEvent(CertEvent event);
}
