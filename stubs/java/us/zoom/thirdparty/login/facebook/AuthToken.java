// Stand-in for the conference SDK host (not rebuilt): a Facebook session.
package us.zoom.thirdparty.login.facebook;

import android.content.Context;

/** A saved Facebook token and its expiry time; this host cannot reach Facebook to extend it. */
public class AuthToken {
    public String token;
    public long expires;

    public boolean isSessionValid() {
        return token != null && (expires == 0 || System.currentTimeMillis() < expires);
    }

    /** Extending is worth it in the last day before expiry. */
    public boolean shouldExtendAccessToken() {
        return isSessionValid() && expires != 0 && expires - System.currentTimeMillis() < 24 * 3600 * 1000L;
    }

    public boolean extendAccessToken(Context context, ServiceListener listener) {
        return false;
    }
}
