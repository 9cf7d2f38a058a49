/*
 * Event action that closes the target activity's current progress dialog and, when its long
 * argument is nonzero, shows a new one through ProgressDialogHelper.
 */
package app.conf.events;

import com.belrozo.videobox.ConfActivityNormal;

import app.chat.ui.ProgressDialogHelper;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class DismissProgressAction extends EventAction {
    public final ConfActivityNormal activity;
    public final long arg;
    @Override
    public void run(IUIElement target) {
        ConfActivityNormal activity  = (ConfActivityNormal) target;
        long arg = this.arg;
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            // Clearing the field after dismissing means a later run skips the dismiss instead of
            // repeating it; for example arg 0 only dismisses, while arg 3 dismisses and then
            // shows.
            activity.progressDialog = null;
        }
        if (arg != 0) {
            ProgressDialogHelper.show(activity.getSupportFragmentManager());
        }
    }
    public DismissProgressAction(ConfActivityNormal activity, String action, long arg) {
        super(action);
        this.activity = activity;
        this.arg = arg;
    }
}
