/*
 * Lazily created singleton that watches PTApp events and decides when to mark the login as
 * expired. start loads the stored social-login session, may initialize the mainboard, registers
 * this object as a PTUI listener and runs a first check. checkAutoSignin tries an automatic
 * sign-in for some login types and, when that cannot proceed, sets the token-expired flag and
 * posts a login-expired notification. Failed sign-in events are rechecked with a growing delay
 * through SignInCheckRunnable on the handler.
 */
package app.conf.events;

import android.content.Context;
import android.os.Handler;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.util.NotificationMgr;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.NetworkUtil;
import us.zoom.thirdparty.login.facebook.AuthToken;
import us.zoom.thirdparty.login.facebook.FBSessionStore;
import us.zoom.thirdparty.login.facebook.ServiceListener;

public class LoginStateManager implements PTUI.IPTUIListener {
  public static LoginStateManager instance;
  public AuthToken authToken;
  /**
   * Built with the no-argument constructor, so it posts to the looper of the thread that first
   * creates the singleton.
   */
  public Handler handler = new Handler();
  /**
   * Count of consecutive failed sign-in events; a success event resets it to 0, and it sizes the
   * retry delay.
   */
  public int retryCount = 0;

  /**
   * Returns without action unless there is a data network, PTApp is neither authenticating nor
   * web-signed-on, and no activity is in front. For login types 2, 100 and 101 the login is
   * expired only when autoSignin returns false; other nonzero types return untouched.
   */
  public final void checkAutoSignin(Context context) {
    if (NetworkUtil.hasDataNetwork(context)) {
      PTApp app = PTApp.getInstance();
      if (app != null) {
        if (!app.isAuthenticating() && !app.isWebSignedOn()) {
          if (ZMActivity.frontActivity != null) {
            return;
          }
          int ptLoginType = app.getPTLoginType();
          if (ptLoginType != 0) {
            if (ptLoginType != 2 && ptLoginType != 100 && ptLoginType != 101 || app.autoSignin()) {
              return;
            }
          } else {
            // Type 0 relies on the stored session token: no token means no action, an invalid
            // session expires at once, and a valid one returns without expiring if extending
            // succeeds or throws; autoSignin runs only when no extension was needed or
            // extendAccessToken returned false.
            AuthToken token = this.authToken;
            if (token == null) {
              return;
            }
            if (token.isSessionValid()) {
              boolean signInNow = false;
              if (token.shouldExtendAccessToken()) {
                try {
                  signInNow = !token.extendAccessToken(context, new FacebookServiceListener());
                } catch (Exception e) {
                }
              } else {
                signInNow = true;
              }
              if (!signInNow || app.autoSignin()) {
                return;
              }
            }
          }
          notifyLoginExpired(ptLoginType);
        }
      }
    }
  }

  /**
   * Acts only on data 2 or 3 while no activity is in front, and never for login type 97; data 3
   * with login type 0 also clears the stored session.
   */
  public final void handleLoginEvent(long l) {
    if (ZMActivity.frontActivity != null) {
      return;
    }
    int i = (int)l;
    if (i != 2 && i != 3) {
      return;
    }
    int ptLoginType = PTApp.getInstance().getPTLoginType();
    if (ptLoginType != 97) {
      if (l == 3L && ptLoginType == 0) {
        FBSessionStore.clear("facebook-session", AppContextProvider.getInstance());
      }
      PTApp.getInstance().setRencentJid("");
      notifyLoginExpired(ptLoginType);
    }
  }

  public static synchronized LoginStateManager getInstance() {
    if (instance == null) {
      instance = new LoginStateManager();
    }
    return instance;
  }

  /**
   * Sets PTApp's token-expired flag before posting the notification, passing the login type to it.
   */
  public final void notifyLoginExpired(int type) {
    PTApp.getInstance().setTokenExpired(true);
    NotificationMgr.showLoginExpiredNotification(AppContextProvider.getInstance(), type);
  }

  /**
   * Does nothing without a mainboard. An initialized mainboard with an activity in front skips
   * registration; an uninitialized one needs a data network and is shut down again unless the app
   * is active or direct calls are available.
   */
  public void start(Context context) {
    Mainboard mainboard = Mainboard.getMainboard();
    if (mainboard != null) {
      authToken = FBSessionStore.getSession(context, "facebook-session");
      if (mainboard.isInitialized()) {
        if (ZMActivity.frontActivity != null) {
          return;
        }
      } else {
        if (!NetworkUtil.hasDataNetwork(context)) {
          return;
        }
        AppContextProvider.getInstance().initMainboard();
        if (!ZMActivity.isAppActive && !PTApp.getInstance().isDirectCallAvailable()) {
          AppContextProvider.getInstance().shutdown();
          return;
        }
      }
      PTUI.getInstance().addPTUIListener(this);
      checkAutoSignin(context);
    }
  }

  @Override
  public void onDataNetworkStatusChanged(boolean connected) {
  }

  @Override
  public void onPTAppCustomEvent(int eventType, long data) {
  }

  @Override
  public void onPTAppEvent(int eventType, long data) {
    // Event type 8 carries a login result; type 0 is handled only with no activity in front, where
    // data 0 resets the retry count, 1006 expires the login and any other value schedules a
    // recheck.
    if (eventType != 0) {
      if (eventType == 8) {
        handleLoginEvent(data);
      }
    } else if (ZMActivity.frontActivity == null) {
      if (data == 0L) {
        retryCount = 0;
      } else if (data == 1006L) {
        notifyLoginExpired(PTApp.getInstance().getPTLoginType());
      } else {
        // Check again later; the delay doubles with each retry, capped at 512 s
        int ii = retryCount + 1;
        retryCount = ii;
        if (ii > 8) {
          ii = 8;
        }
        // Example: the third failure waits (2 << 3) * 1000 = 16000 ms; retryCount keeps growing
        // past 8, but the shift stays at 8, giving 512000 ms.
        long j = (long) ((2 << ii) * 1000);
        handler.postDelayed(new SignInCheckRunnable(this), j);
      }
    }
  }

  public class FacebookServiceListener implements ServiceListener {
  }
}
