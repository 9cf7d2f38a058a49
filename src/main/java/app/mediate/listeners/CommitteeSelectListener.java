/*
 * Click handler that opens a titled list dialog of the activity's streets. The selection is
 * handled by a CommitteeFilterListener bound to the same activity, which filters the shown
 * committees.
 */
package app.mediate.listeners;

import android.view.View;

import app.client.common.ui.dialog.TitleListDialog;

import com.alririx.shangfayun.ui.activity.mediate_service.MediationCommitteeActivity;

/**
 * 弹出社区/街道选择框
 */
public class CommitteeSelectListener implements View.OnClickListener {

    private final MediationCommitteeActivity activity;

    public CommitteeSelectListener(MediationCommitteeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TitleListDialog titleDialog = new TitleListDialog(activity, "选择社区/街道", activity.streets.toArray(), new CommitteeFilterListener(activity));
        titleDialog.dialog.show();
    }
}
