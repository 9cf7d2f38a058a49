// Stand-in for the conference SDK host (not rebuilt): the SDK's base activity.
package us.zoom.androidlib.app;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class ZMActivity extends AppCompatActivity {

    public int getFragmentIndex(Fragment fragment) {
        return getSupportFragmentManager().getFragments().indexOf(fragment);
    }

    /** The resumed activity of this host, and whether any is resumed. */
    public static ZMActivity frontActivity;
    public static boolean isAppActive;
    private boolean active;

    public boolean isActive() {
        return active;
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        frontActivity = this;
        isAppActive = true;
    }

    @Override
    protected void onPause() {
        active = false;
        if (frontActivity == this) {
            frontActivity = null;
            isAppActive = false;
        }
        super.onPause();
    }
}
