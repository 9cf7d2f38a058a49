/*
 * Screen for picking a time zone from a TimeZoneListView. It is launched for a result through
 * SimpleActivity, and the back button closes it through finishWithResult.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import com.alririx.shangfayun.R;

import app.fragment.BaseMessageFragment;

import us.zoom.androidlib.widget.TimeZoneListView;

/**
 * Fragment to select a time zone.
 */
public class TimeZonePickerFragment extends BaseMessageFragment implements TimeZoneListView.Listener, View.OnClickListener {

    public TimeZoneListView timeZoneList;

    public View backButton;

    /**
     * Starts this fragment by class name in SimpleActivity, with a new empty Bundle as its
     * arguments, so the result returns to parentFragment under requestCode.
     */
    public static void showPicker(Fragment parentFragment, Bundle args, int requestCode) {
        Bundle pickerArgs = new Bundle();
        SimpleActivity.showForResult(parentFragment, TimeZonePickerFragment.class.getName(), pickerArgs, requestCode, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finishWithResult(null);
                break;
        }
    }

    /**
     * When shown as a dialog, it only dismisses and sets no result. Otherwise it reports
     * RESULT_OK, with data only when data is non-null, and finishes the activity. With no dialog
     * and no activity, nothing happens.
     */
    public void finishWithResult(Intent data) {
        Activity hostActivity = getActivity();
        if (getShowsDialog()) {
            super.dismiss();
        } else if (hostActivity != null) {
            if (data == null) {
                hostActivity.setResult(Activity.RESULT_OK);
            } else {
                hostActivity.setResult(Activity.RESULT_OK, data);
            }
            hostActivity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_time_zone_picker_layout, container, false);
        this.timeZoneList = root.findViewById(R.id.timeZoneListView);

        // The back button and the list both call back into this fragment, which implements both
        // listener interfaces.
        this.backButton = root.findViewById(R.id.btnBack);
        this.backButton.setOnClickListener(this);
        this.timeZoneList.setListener(this);
        return root;
    }

}
