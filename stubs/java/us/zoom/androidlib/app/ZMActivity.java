// Stand-in for the conference SDK host (not rebuilt): the SDK's base activity.
package us.zoom.androidlib.app;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class ZMActivity extends AppCompatActivity {

    public int getFragmentIndex(Fragment fragment) {
        return getSupportFragmentManager().getFragments().indexOf(fragment);
    }
}
