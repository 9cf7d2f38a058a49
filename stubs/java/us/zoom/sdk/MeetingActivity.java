// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.sdk;

import android.os.Bundle;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.SdkConfUIBridge;
import com.belrozo.videobox.ptapp.PTAppAPI4SDKSinkUI;

/**
 * The conference screen: the in-meeting screen opened on its join URI (meeting number and name).
 * It reports the conference as connecting (status 2) and then joined (status2 39), and when it
 * closes, it leaves the engine's meeting and reports that the conference instance is gone.
 * z3() and K4() are screen hooks a subclass may override.
 */
public class MeetingActivity extends ConfActivityNormal {

    public boolean z3() {
        return false;
    }

    public boolean K4() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkConfUIBridge.getInstance().notifyConfStatusChanged(2);
        SdkConfUIBridge.getInstance().notifyConfStatusChanged2(39, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations()) {
            ConfMgr.getInstance().leaveConference();
            PTAppAPI4SDKSinkUI.getInstance().notifyVideoConfInstanceDestroyed();
        }
    }
}
