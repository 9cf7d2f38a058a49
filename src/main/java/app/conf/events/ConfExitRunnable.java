/*
 * Runnable that shuts down the conference: it terminates the conference app through the Mainboard,
 * records exit state -1 on the controller, then asks the controller to exit.
 */
package app.conf.events;

import com.belrozo.videobox.mainboard.Mainboard;

public class ConfExitRunnable implements Runnable {
    public final AppContextProvider controller;
    public final Mainboard mainboard;

    @Override
    public void run() {
        this.mainboard.termConfAppForSDK();
        this.controller.setExitState(-1);
        this.controller.exit();
    }

    public ConfExitRunnable(AppContextProvider controller, Mainboard mainboard) {
        this.controller = controller;
        this.mainboard = mainboard;
    }
}
