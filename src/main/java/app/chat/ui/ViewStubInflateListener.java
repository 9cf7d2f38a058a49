/*
 * Once the stub inflates, stores the new view as the host's bottomBar3. Only then does it show the
 * invitations-sent tip for the saved index.
 */
package app.chat.ui;

import android.view.View;
import android.view.ViewStub;

public class ViewStubInflateListener implements ViewStub.OnInflateListener {
    public final ActionHandler host;
    public final int index;

    @Override
    public void onInflate(ViewStub stub, View view) {
        host.bottomBar3 = view;
        host.showInvitationsSentTip(this.index);
    }

    public ViewStubInflateListener(ActionHandler host, int index) {
        this.host = host;
        this.index = index;
    }
}
