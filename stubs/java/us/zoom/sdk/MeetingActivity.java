// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.sdk;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.SdkConfUIBridge;
import com.belrozo.videobox.ptapp.PTAppAPI4SDKSinkUI;

/**
 * The conference screen. It shows the meeting number and name of its join URI, reports the
 * conference as connecting (status 2) and then joined (status2 39), and when it closes, that the
 * conference instance is gone. z3() and K4() are screen hooks a subclass may override.
 */
public class MeetingActivity extends FragmentActivity {

    public boolean z3() {
        return false;
    }

    public boolean K4() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        TextView view = new TextView(this);
        if (uri != null && uri.isHierarchical()) {
            view.setText(uri.getQueryParameter("confno") + "\n" + uri.getQueryParameter("uname"));
        }
        setContentView(view);
        SdkConfUIBridge.getInstance().notifyConfStatusChanged(2);
        SdkConfUIBridge.getInstance().notifyConfStatusChanged2(39, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations()) {
            PTAppAPI4SDKSinkUI.getInstance().notifyVideoConfInstanceDestroyed();
        }
    }
}
