/*
 * Gives fragments a public contentView slot and adds nothing else to Fragment.
 */
package app.fragment.base;

import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment{

    public View contentView;


    public BaseFragment() {
        super();
    }


}
