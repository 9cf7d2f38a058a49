/*
 * Dialog item handler that narrows the activity's committee list to the picked street. The
 * street's text becomes both the shared keyword and the right button's label, and the adapter's
 * items are replaced with either the full list or a filtered copy before the adapter is notified.
 */
package app.mediate.listeners;

import android.content.DialogInterface;

import com.alririx.shangfayun.pojo.MediationCommittee;
import com.alririx.shangfayun.ui.activity.mediate_service.MediationCommitteeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 街道选择
 */
public class CommitteeFilterListener implements DialogInterface.OnClickListener {

    private final MediationCommitteeActivity activity;

    public CommitteeFilterListener(MediationCommitteeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.keyword = activity.streets.get(which).toString();
        activity.rightButton.setText(activity.keyword);

        int like = activity.streets.get(which).ID;
        // ID 0 restores the full committee list. Any other ID keeps only committees whose O_type
        // equals it; for example, ID 3 keeps those with O_type 3.
        if (like == 0) {
            activity.adapter.items = activity.committees;
            activity.adapter.notifyDataSetChanged();
            return;
        }
        List<MediationCommittee> filterList = new ArrayList<MediationCommittee>();
        for (MediationCommittee driver : activity.committees) {
            if (driver.O_type == like) {
                filterList.add(driver);
            }
        }
        activity.adapter.items = filterList;
        activity.adapter.notifyDataSetChanged();
    }
}
