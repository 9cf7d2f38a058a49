/*
 * EventAction that switches the welcome screen between its default and alternate views according
 * to the stored event value.
 */
package app.conf.events;

import android.view.View;

import com.belrozo.videobox.WelcomeActivity;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class WelcomeViewToggleAction extends EventAction {
    public final long eventValue;
    public final WelcomeActivity activity;

    @Override
    public void run(IUIElement bin) {
        WelcomeActivity activity = (WelcomeActivity)bin;
        // The long is narrowed to int, keeping only its low 32 bits; 1 and 2 show the alternate
        // view and hide the default, and any other value, such as 0 or 3, does the reverse.
        int e = (int)this.eventValue;
        if(e ==  1 || e ==  2) {
            activity.defaultView.setVisibility(View.GONE);
            activity.alternateView.setVisibility(View.VISIBLE);
        } else {
            activity.defaultView.setVisibility(View.VISIBLE);
            activity.alternateView.setVisibility(View.GONE);
        }
    }

    public WelcomeViewToggleAction(WelcomeActivity activity, String id, long eventValue) {
        super(id);
        this.activity = activity;
        this.eventValue = eventValue;
    }
}
