/*
 * Deferred task that, once the conference activity is ready, either shows telephony details or
 * opens the audio dialog, anchored to the audio button when that button is visible.
 */
package app.conf.events;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.ptapp.MeetingInfo;

import app.conf.model.AudioDialogHelper;
import com.alririx.shangfayun.R;

public class ConfJoinAudioRunnable implements Runnable {
    public final ConfActivityNormal activity;
    public ConfJoinAudioRunnable(ConfActivityNormal activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each of these guards ends the run silently, so nothing appears before the activity is
        // ready or while the conference context or meeting item is null.
        if (!this.activity.isReady()) {
            return;
        }
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return;
        }
        MeetingInfo meetingInfo = confContext.getMeetingItem();
        if (meetingInfo == null) {
            return;
        }
        if (meetingInfo.getIsSelfTelephonyOn()) {
            ConfActivityNormal.showTelephonyInfo(this.activity, meetingInfo.getOtherTeleConfInfo());
        } else if (!ConfMgr.getInstance().getConfDataHelper().ismIsAutoCalledOrCanceledCall()) {
            FragmentManager fragmentManager;
            int btnId;
            // btnId is 0 when the toolbar is skipped or the audio button is hidden, and
            // R.id.btnAudio otherwise; visibility is checked only after the toolbar has been shown
            // and its auto-hide turned off.
            if (this.activity.shouldSkipToolbar()) {
                fragmentManager = this.activity.getSupportFragmentManager();
                btnId = 0;
            } else {
                this.activity.showToolbar(true, false);
                this.activity.disableToolbarAutoHide();
                fragmentManager = this.activity.getSupportFragmentManager();
                if (!this.activity.isAudioButtonVisible()) {
                    btnId = 0;
                } else {
                    btnId = R.id.btnAudio;
                }
            }
            AudioDialogHelper.show(fragmentManager, btnId);
        }
    }
}
