/*
 * Delayed recheck posted by LoginStateManager after a failed sign-in event; it reruns
 * checkAutoSignin with the application context only when PTApp is neither web-signed-on,
 * authenticating nor IM-signed-on.
 */
package app.conf.events;

import com.belrozo.videobox.ptapp.IMHelper;
import com.belrozo.videobox.ptapp.PTApp;

public class SignInCheckRunnable implements Runnable {
  public final LoginStateManager host;

  public SignInCheckRunnable(final LoginStateManager host) {
    this.host = host;
  }

  @Override
  public void run() {
    final PTApp app = PTApp.getInstance();
    if (app != null) {
      final IMHelper imHelper = app.getIMHelper();
      // A missing IMHelper counts as not signed on to IM.
      boolean imSignedOn = imHelper != null && imHelper.isIMSignedOn();
      if (!app.isWebSignedOn() && !app.isAuthenticating() && !imSignedOn) {
        host.checkAutoSignin(AppContextProvider.getInstance());
      }
    }
  }
}
