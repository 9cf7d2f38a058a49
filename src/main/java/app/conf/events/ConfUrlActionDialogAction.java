/*
 * Opens ConfActivity.ConfUrlActionDialog on the element passed to run, which must be a
 * ConfActivity. The screen name, URL action and start flag travel as fragment arguments under the
 * keys screenName, urlAction and isStart. Android keeps fragment arguments when it recreates the
 * dialog fragment. The dialog is added with its class name as tag.
 */
package app.conf.events;

import android.os.Bundle;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfUrlActionDialogAction extends EventAction {
    public final ConfActivity activity;
    public final boolean isStart;
    public final String screenName;
    public final String urlAction;

    public ConfUrlActionDialogAction(ConfActivity confActivity, String name, String screenName, String urlAction, boolean isStart) {
        super(name);
        this.activity = confActivity;
        this.screenName = screenName;
        this.urlAction = urlAction;
        this.isStart = isStart;
    }

    @Override
    public void run(IUIElement element) {
        ConfActivity.ConfUrlActionDialog confUrlActionDialog = new ConfActivity.ConfUrlActionDialog();
        Bundle bundle = new Bundle();
        bundle.putString("screenName", this.screenName);
        bundle.putString("urlAction", this.urlAction);
        bundle.putBoolean("isStart", this.isStart);
        confUrlActionDialog.setArguments(bundle);
        confUrlActionDialog.show(((ConfActivity) element).getSupportFragmentManager(), ConfActivity.ConfUrlActionDialog.class.getName());
    }
}
