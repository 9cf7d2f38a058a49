package lib.core.app.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the SDK layer's fragments.
 */
public class ZMBaseFragment extends Fragment {
}
