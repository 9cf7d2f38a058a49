// Stand-in for the conference SDK host (not rebuilt): the saved Facebook session.
package us.zoom.thirdparty.login.facebook;

import android.content.Context;

/** The session is kept in the preferences file of the given key. */
public class FBSessionStore {

    public static AuthToken getSession(Context context, String key) {
        android.content.SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        String token = prefs.getString("access_token", null);
        if (token == null) {
            return null;
        }
        AuthToken session = new AuthToken();
        session.token = token;
        session.expires = prefs.getLong("expires_in", 0);
        return session;
    }

    public static void clear(String key, Context context) {
        context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
