package app.auth;

import com.belrozo.videobox.ptapp.VerifyCertEvent;

/**
 * An SSL certificate the SDK asks to verify; AuthManager only forwards events with a certificate.
 */
public class CertEvent {
    /**
     * Set once in the constructor; the wrapper adds nothing to the SDK event.
     */
    public final VerifyCertEvent event;

    public CertEvent(VerifyCertEvent event) {
        this.event = event;
    }
}
