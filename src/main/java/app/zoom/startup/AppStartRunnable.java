/*
 * Runnable that defers an AppContext.Callback: when run it calls prepare and then handle with the
 * three strings captured at construction, so prepare always precedes handle.
 */
package app.zoom.startup;

import com.belrozo.cmmlib.AppContext;

public class AppStartRunnable implements Runnable {
  public final AppContext.Callback listener;
  public final String arg1;
  public final String arg2;
  public final String arg3;

  @Override
  public void run() {
    this.listener.prepare();
    this.listener.handle(arg1, arg2, arg3);
  }

  public AppStartRunnable(final AppContext.Callback listener, final String arg1, final String arg2, final String arg3) {
    this.listener = listener;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.arg3 = arg3;
  }
}
