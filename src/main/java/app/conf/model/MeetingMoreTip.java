/*
 * Builds the in-meeting "more" options tip and keeps it in step with live conference state.
 * onCreateTip inflates the layout, binds each control to a field, sets webinar or meeting wording,
 * runs updateMenuState, then sizes and anchors the tip and routes clicks to onClick.
 * updateMenuState rereads the conference singletons on every call and shows one of two control
 * sets: one for host, co-host or BO moderator, the other for everyone else. Static helpers find
 * the shown tip by its class-name tag so other code can show, refresh, update recording or dismiss
 * it. ChatPriorityDialog lets a host pick who may chat and sends that choice to the conference
 * status object.
 */
package app.conf.model;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.conf.events.AppContextProvider;
import app.chat.ui.ChatNavigator;
import app.conf.dialog.HandRaiseHelper;
import app.video.conf.dialog.StopRecordConfirmDialog;
import app.conf.events.model.session.ConfSessionController;
import app.conf.events.screen.ShareSessionManager;
import app.resources.drawable.DrawableIds;
import com.alririx.shangfayun.R;
import app.fragment.BaseMessageFragment;
import app.fragment.BaseTipFragment;
import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import app.dialog.MenuAdapter;
import app.dialog.MenuItem;

import com.belrozo.annotate.ZoomShareData;
import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmAudioStatus;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmFeedbackMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.bo.BOMgr;
import com.belrozo.videobox.confapp.meeting.ConfUserInfoEvent;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.util.ConfLocalHelper;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.util.UIMgr;
import com.belrozo.videobox.view.NonVerbalFeedbackActionView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.AccessibilityUtil;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.androidlib.widget.ZMTip;
import us.zoom.androidlib.widget.ZMTipLayer;

/**
 * Handles clicks for all bound controls and feedback picks from the NonVerbalFeedbackActionView
 * row. Every view field stays null until onCreateTip assigns it, so updateMenuState,
 * updateRecordingState and onClick need onCreateTip to have run first. Each user action ends in a
 * conference manager call and then either dismisses the tip or leaves it open to show the new
 * state.
 */
public class MeetingMoreTip extends BaseTipFragment
        implements View.OnClickListener, NonVerbalFeedbackActionView.Listener {

    /**
     * View references looked up once from the zm_more_tip layout in onCreateTip. updateMenuState
     * and updateRecordingState change their visibility and checked state, and onClick identifies
     * the clicked control by comparing references against them.
     */
    public View recordButton;
    public View claimHostButton;
    public View recordStatusPanel;
    public ImageView recordingIcon;
    public CheckedTextView lockMeetingCheck;
    public TextView recordStatusText;
    public TextView currentPrivilegeText;
    public View claimHostPanel;
    public View disconnectAudioPanel;
    public View recordPanel;
    public View optionsPanel;
    public TextView handActionText;
    /**
     * The pause button also serves as resume. Its image and content description are swapped
     * between the pause and resume resources, both in updateRecordingState and directly in
     * onClick.
     */
    public ImageView stopRecordButton,
            pauseRecordButton;
    public ProgressBar recordProgress;
    public CheckedTextView lockShareCheck;
    public CheckedTextView muteOnEntryCheck;
    public CheckedTextView allowRenameCheck;
    public CheckedTextView enterExitChimeCheck;
    public CheckedTextView panelistVideoCheck;
    public CheckedTextView putOnHoldCheck;
    public CheckedTextView attendeeRaiseHandCheck;
    public CheckedTextView raiseHandChimeCheck;

    /**
     * Created lazily on the first onResume and kept for later resumes, so onResume adds the same
     * instance each time and onPause removes it again.
     */
    public ConfUI.IConfUIListener confUIListener;
    public CheckedTextView disableAttendeeAnnotationCheck;

    public CheckedTextView showAnnotatorNameCheck;
    public CheckedTextView showMyVideoCheck;

    public TextView hideMyVideoText;

    /**
     * Several options use two views. A wrapper receives clicks (for example lockMeetingButton,
     * allowRenameButton, raiseHandChimeButton), while a separate option or panel view has its
     * visibility toggled (lockMeetingOption, allowRenameOption, raiseHandChimePanel).
     */
    public View lockMeetingButton;
    public View lockShareButton;
    public View muteOnEntryOption;
    public View allowRenameButton;
    public View enterExitChimeOption;
    public View raiseHandChimePanel;
    public View raiseHandChimeButton;
    public View panelistVideoOption;
    public View putOnHoldOption;
    public View attendeeRaiseHandOption;
    public View disableAttendeeAnnotationOption;
    public View showAnnotatorNameOption;
    public View lockMeetingOption;
    public View lockShareOption;
    public View allowRenameOption;
    public View disconnectAudioButton;

    public View loginAsHostButton;
    public View claimHostByKeyButton;
    public View nonHostActionPanel;
    public View handActionPanel;
    public View enableAnnotationButton;
    public View disableAnnotationButton;
    public View showAnnotatorButton;
    public View hideAnnotatorButton;
    public View feedbackPanel;
    public View clearFeedbackText;
    public View hideMyVideoPanel;
    public View showMyVideoOption;
    public View controlAccessPanel;
    /**
     * Row of non-verbal feedback choices. It reports picks and clears through onFeedbackSelected
     * and onFeedbackCleared once onCreateTip registers this tip as its listener.
     */
    public NonVerbalFeedbackActionView feedbackView;

    /**
     * Redraws only the recording status row. It returns with no change when the record manager or
     * conference status is missing, and hides the row for a view-only attendee who cannot speak.
     * Otherwise, while recording, the row shows one of three states: preparing (spinner), paused,
     * or recording. When not recording, the row is hidden.
     */
    public final void updateRecordingState(boolean isRecording, boolean noRawrecordingDraToken) {
        RecordMgr recordMgr = ConfMgr.getInstance().getRecordMgr();
        if (recordMgr == null) return;

        CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
        if (confStatus == null) return;

        if (ConfLocalHelper.isViewOnlyButNotSpeakAttendee()) {
            recordStatusPanel.setVisibility(View.GONE);
            return;
        }

        if (isRecording) {
            // noRawrecordingDraToken only controls the row's visibility. The content below is
            // still filled in, so the row is already correct if it is shown later.
            recordStatusPanel.setVisibility(noRawrecordingDraToken ? View.GONE : View.VISIBLE);
            // While CMR is connecting, only the spinner and the preparing text show. The buttons
            // are made INVISIBLE rather than GONE, so they keep their space. The early return
            // leaves the icon and button images untouched.
            if (confStatus.isCMRInConnecting()) {
                recordingIcon.setVisibility(View.GONE);
                pauseRecordButton.setVisibility(View.INVISIBLE);
                stopRecordButton.setVisibility(View.INVISIBLE);
                recordProgress.setVisibility(View.VISIBLE);
                recordStatusText.setText(R.string.zm_record_status_preparing);
                return;
            }
            // The paused flag selects both the icon visibility and the status text: paused hides
            // the red icon and shows the paused text; otherwise the icon and the recording text
            // show.
            if (recordMgr.isCMRPaused()) {
                recordingIcon.setVisibility(View.GONE);
                recordStatusText.setText(R.string.zm_record_status_paused);
            } else {
                recordingIcon.setVisibility(View.VISIBLE);
                recordStatusText.setText(R.string.zm_record_status_recording);
            }
            CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
            // When the conference forbids manually stopping auto CMR, pause and stop are hidden
            // while recording runs. Once recording is paused, both show again, so a paused
            // recording can still be resumed.
            if (confContext != null && confContext.isAutoCMRForbidManualStop() && !recordMgr.isCMRPaused()) {
                pauseRecordButton.setVisibility(View.INVISIBLE);
                stopRecordButton.setVisibility(View.INVISIBLE);
            } else {
                pauseRecordButton.setVisibility(View.VISIBLE);
                stopRecordButton.setVisibility(View.VISIBLE);
                // The same paused flag drives the image and the spoken description. Both always
                // name the action the next tap performs: resume when paused, pause when running.
                pauseRecordButton.setImageResource(
                        recordMgr.isCMRPaused()
                                ? DrawableIds.zm_btn_record_resume
                                : DrawableIds.zm_btn_record_pause);
                pauseRecordButton.setContentDescription(
                        getString(recordMgr.isCMRPaused()
                                ? R.string.zm_record_btn_resume
                                : R.string.zm_record_btn_pause));
            }
            // Reached only after the connecting case has returned, so the spinner is hidden in the
            // paused and recording states.
            recordProgress.setVisibility(View.GONE);
        } else {
            recordStatusPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes every section from current conference state. It is called from onCreateTip,
     * onResume, refreshMoreTip and the two claim-host clicks when a host has already joined. The
     * tip is dismissed when the conference is not connected or when myself, its audio status, the
     * context, the status or the audio session is null. That way the branches below never have to
     * null-check them. Each call derives everything afresh, so repeated calls simply redraw.
     */
    public final void updateMenuState() {
        if (!ConfMgr.getInstance().isConfConnected()) {
            dismiss();
            return;
        }
        CmmUser me = ConfMgr.getInstance().getMyself();
        if (me == null) {
            dismiss();
            return;
        }
        CmmAudioStatus audioStatus = me.getAudioStatusObj();
        if (audioStatus == null) {
            dismiss();
            return;
        }

        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            dismiss();
            return;
        }
        CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
        if (confStatus == null) {
            dismiss();
            return;
        }
        AudioSessionMgr audioSessionMgr = ConfMgr.getInstance().getAudioObj();
        if (audioSessionMgr == null) {
            dismiss();
            return;
        }
        // The original-host flag only decides whether claim host may be offered at all. The check
        // near the end also requires that this user currently lacks host (or BO controller)
        // rights.
        boolean needShowClaimHostOption = confContext.getOrginalHost();
        BOMgr boMgr = ConfMgr.getInstance().getBOMgr();
        // boMgr may be null, and then isInBOMeeting is false. The later check evaluates
        // isInBOMeeting first, so boMgr.isBOController() runs only when boMgr is non-null.
        boolean isInBOMeeting = boMgr != null && boMgr.isInBOMeeting();

        long audioType = audioStatus.getAudiotype();
        // Audio type 2 always hides the disconnect-audio row. Any other type shows it, unless the
        // ConfActivity's conference parameters disable disconnecting audio.
        if (2L == audioType) {
            disconnectAudioPanel.setVisibility(View.GONE);
        } else {
            ConfActivity confActivity = (ConfActivity) getActivity();
            disconnectAudioPanel.setVisibility(
                    confActivity !=null && confActivity.confParams.isDisconnectAudioDisabled()  ? View.GONE : View.VISIBLE);
        }

        // The chat-access row is only for host and co-host. Its privilege label is refreshed right
        // after, so it matches the current conference status even if the row stays hidden.
        controlAccessPanel.setVisibility(me.isHost() || me.isCoHost() ? View.VISIBLE : View.GONE);
        updateAttendeeChatText();

        // The session controller decides whether any show-my-video control appears. A null
        // activity or null controller hides both the attendee and the host variants.
        ConfActivity confActivity = (ConfActivity) getActivity();
        ConfSessionController confSessionController = confActivity != null ? confActivity.confSessionController : null;

        // Attendee branch: anyone who is not host, co-host or BO moderator. The else branch serves
        // all three of those roles, and BO moderators get a reduced set there.
        if (!me.isHost() && !me.isCoHost() && !me.isBOModerator()) {
            allowRenameOption.setVisibility(View.GONE);
            recordPanel.setVisibility(View.GONE);
            optionsPanel.setVisibility(View.GONE);

            // In a view-only meeting, attendees get neither the video action nor the hand action.
            if (ConfMgr.getInstance().isViewOnlyMeeting()) {
                hideMyVideoPanel.setVisibility(View.GONE);
                showMyVideoOption.setVisibility(View.GONE);
                handActionPanel.setVisibility(View.GONE);
            } else {
                hideMyVideoPanel.setVisibility(confSessionController != null && confSessionController.canShowMyVideo() ? View.VISIBLE : View.GONE);
                showMyVideoOption.setVisibility(View.GONE);
                boolean isShowMyVideoInGalleryView = ConfMgr.getInstance().getConfDataHelper().ismIsShowMyVideoInGalleryView();
                // The label names the action a tap performs: hide when my video currently shows in
                // gallery view, show otherwise. toggleMyVideo keeps it in step after a tap.
                hideMyVideoText.setText(isShowMyVideoInGalleryView ? R.string.zm_lbl_meeting_hide_my_video_33098 : R.string.zm_lbl_meeting_show_my_video_33098);

                // The hand row appears only while feedback is off. With feedback on, raising a
                // hand goes through the feedback row instead (see onFeedbackSelected).
                if (!confContext.isFeedbackEnable()) {
                    handActionPanel.setVisibility(View.VISIBLE);
                    if (me.getRaiseHandState()) {
                        handActionText.setText(getString(R.string.zm_btn_lower_hand));
                        handActionText.setContentDescription(getString(R.string.zm_description_msg_myself_lower_hand_17843));
                    } else {
                        handActionText.setText(getString(R.string.zm_btn_raise_hand));
                        handActionText.setContentDescription(getString(R.string.zm_description_msg_myself_raise_hand_17843));
                    }
                } else {
                    handActionPanel.setVisibility(View.GONE);
                }
            }

            // Non-host actions are offered only when no host is present and outside BO meetings.
            // When claim host is enabled in the app context, the login-as-host button is always
            // hidden. The panel then depends on the stored claim-with-host-key preference, which
            // defaults to false. Without that app setting, the panel shows and its buttons keep
            // their current visibility.
            if (!confStatus.hasHostinMeeting() && !isInBOMeeting) {
                if(AppContextProvider.getInstance().isClaimHostEnabled){
                    loginAsHostButton.setVisibility(View.GONE);
                    boolean supportClaimHostWithHostKey = PreferenceUtil.readBooleanValue("sdk_enable_claim_host_with_hostkey",false);
                    if(!supportClaimHostWithHostKey){
                        claimHostByKeyButton.setVisibility(View.GONE);
                        nonHostActionPanel.setVisibility(View.GONE);
                    } else {
                        nonHostActionPanel.setVisibility(View.VISIBLE);
                    }
                } else {
                    nonHostActionPanel.setVisibility(View.VISIBLE);
                }
            } else {
                nonHostActionPanel.setVisibility(View.GONE);
            }

            ShareSessionMgr mgr0 = ConfMgr.getInstance().getShareObj();
            // Attendee annotation buttons appear only when share status is 1 or 2 and the sender
            // supports annotation. Each pair shows exactly one button, the one that flips the
            // current state. For example, with attendee annotation disabled, only the enable
            // button shows.
            if (mgr0 != null && isAnnotationSupported() && mgr0.senderSupportAnnotation(0L)) {
                boolean isAttendeeAnnotationDisabled = mgr0.isAttendeeAnnotationDisabledForMySharedContent();
                enableAnnotationButton.setVisibility(isAttendeeAnnotationDisabled ? View.VISIBLE : View.GONE);
                disableAnnotationButton.setVisibility(isAttendeeAnnotationDisabled ? View.GONE : View.VISIBLE);

                boolean isShowAnnotatorName = mgr0.isShowAnnotatorName();
                showAnnotatorButton.setVisibility(isShowAnnotatorName ? View.GONE : View.VISIBLE);
                hideAnnotatorButton.setVisibility(isShowAnnotatorName ? View.VISIBLE : View.GONE);
            }

            // The feedback panel marks my current feedback. A value of 0 is what onFeedbackCleared
            // and the clear link set, so with 0 there is nothing to clear and the link is hidden.
            if (confContext.isFeedbackEnable()) {
                feedbackPanel.setVisibility(View.VISIBLE);
                feedbackView.setFeedbackFocus(me.getFeedback());
                if (me.getFeedback() == 0) {
                    clearFeedbackText.setVisibility(View.GONE);
                } else {
                    clearFeedbackText.setVisibility(View.VISIBLE);
                }
            } else {
                feedbackPanel.setVisibility(View.GONE);
                clearFeedbackText.setVisibility(View.GONE);
            }
        } else {
            RecordMgr recordMgr = ConfMgr.getInstance().getRecordMgr();

            // Recording controls go only to a host or co-host whose record manager can start CMR;
            // BO moderators never see them. The start button and the status row are mutually
            // exclusive. updateRecordingState then fills the status row and may hide it again when
            // the activity has no recording token.
            if (!me.isBOModerator() && recordMgr != null && recordMgr.canStartCMR()) {
                boolean isCMRInProgress = recordMgr.isRecordingInProgress();
                recordButton.setVisibility(isCMRInProgress ? View.GONE : View.VISIBLE);
                recordStatusPanel.setVisibility(isCMRInProgress ? View.VISIBLE : View.GONE);
                updateRecordingState(recordMgr.isRecordingInProgress(),
                        confActivity != null ? confActivity.hasNoRecordingToken() : false);
            } else {
                recordPanel.setVisibility(View.GONE);
            }
            // With the rename feature off, the option is hidden and its check is left as it was.
            if (confContext.isAllowParticipantRenameEnabled()) {
                allowRenameCheck.setChecked(ConfLocalHelper.isAllowParticipantRename());
            } else {
                allowRenameOption.setVisibility(View.GONE);
            }

            // Hosts get the checkbox form of show-my-video instead of the attendee's text action.
            // The check mirrors the same gallery-view flag that toggleMyVideo flips.
            hideMyVideoPanel.setVisibility(View.GONE);
            showMyVideoOption.setVisibility(confSessionController != null && confSessionController.canShowMyVideo() ? View.VISIBLE : View.GONE);
            showMyVideoCheck.setChecked(ConfMgr.getInstance().getConfDataHelper().ismIsShowMyVideoInGalleryView());

            // The message and raise-hand chime toggle needs the conference feature enabled and a
            // user who is not a BO moderator. Its check reflects whether those notifications are
            // currently allowed.
            if (confContext.isMessageAndFeedbackNotifyEnabled() && !me.isBOModerator()) {
                raiseHandChimePanel.setVisibility(View.VISIBLE);
                raiseHandChimeCheck.setChecked(confStatus.isAllowMessageAndFeedbackNotify());
            } else {
                raiseHandChimePanel.setVisibility(View.GONE);
            }

            // BO moderators lose the meeting-wide lock, mute-on-entry, chime and hold options. For
            // everyone else, each check is refreshed from the conference. Put on hold also needs
            // both silent-mode support and the waiting-list-on-entry feature, or it is hidden.
            if (me.isBOModerator()) {
                lockMeetingOption.setVisibility(View.GONE);
                lockShareOption.setVisibility(View.GONE);
                muteOnEntryOption.setVisibility(View.GONE);
                enterExitChimeOption.setVisibility(View.GONE);
                putOnHoldOption.setVisibility(View.GONE);
            } else {
                lockMeetingOption.setVisibility(View.VISIBLE);
                lockShareOption.setVisibility(View.VISIBLE);
                muteOnEntryOption.setVisibility(View.VISIBLE);
                enterExitChimeOption.setVisibility(View.VISIBLE);
                putOnHoldOption.setVisibility(View.VISIBLE);
                lockMeetingCheck.setChecked(confStatus.isConfLocked());
                lockShareCheck.setChecked(ConfMgr.getInstance().isShareLocked());
                muteOnEntryCheck.setChecked(audioSessionMgr.isMuteOnEntryOn());
                enterExitChimeCheck.setChecked(ConfMgr.getInstance().isPlayChimeOn());
                if (confContext.isMeetingSupportSilentMode()) {
                    if (confContext.supportPutUserinWaitingListUponEntryFeature()) {
                        putOnHoldCheck.setChecked(ConfMgr.getInstance().isPutOnHoldOnEntryOn());
                    } else {
                        putOnHoldOption.setVisibility(View.GONE);
                    }
                } else {
                    putOnHoldOption.setVisibility(View.GONE);
                }
            }


            // Hosts never see the raise-hand row. Panelist video and attendee raise hand are
            // webinar-only. The panelist video check is the inverse of isStartVideoDisabled, so it
            // reads as allowed when starting video is not disabled.
            handActionPanel.setVisibility(View.GONE);
            if (confContext.isWebinar()) {
                panelistVideoCheck.setChecked(!confStatus.isStartVideoDisabled());

                attendeeRaiseHandCheck.setChecked(confStatus.isAllowRaiseHand());

            } else {
                panelistVideoOption.setVisibility(View.GONE);
                attendeeRaiseHandOption.setVisibility(View.GONE);
            }

            // Runs after the BO-moderator block. For anyone else, it overrides the VISIBLE set
            // above and hides lock share when screen share is disabled in the conference.
            if (!me.isBOModerator()) {
                if (confContext.isScreenShareDisabled()) {
                    lockShareOption.setVisibility(View.GONE);
                } else {
                    lockShareOption.setVisibility(View.VISIBLE);
                }
            }

            // The host form of the annotation settings uses checkboxes rather than the attendee's
            // button pairs. Both checks show the live share-manager state whenever annotation is
            // supported for the current share.
            ShareSessionMgr mgr = ConfMgr.getInstance().getShareObj();
            if (mgr != null && isAnnotationSupported() && mgr.senderSupportAnnotation(0L)) {
                boolean isDisabledAnnotate = mgr.isAttendeeAnnotationDisabledForMySharedContent();
                disableAttendeeAnnotationOption.setVisibility(View.VISIBLE);
                disableAttendeeAnnotationCheck.setChecked(isDisabledAnnotate);
                boolean isShowAnnotatorNameOn = mgr.isShowAnnotatorName();
                showAnnotatorNameOption.setVisibility(View.VISIBLE);
                showAnnotatorNameCheck.setChecked(isShowAnnotatorNameOn);
            } else {
                disableAttendeeAnnotationOption.setVisibility(View.GONE);
            }

            // Attendee-only panels are hidden in the host branch, so a role change while the tip
            // is open does not leave them showing.
            nonHostActionPanel.setVisibility(View.GONE);

            feedbackPanel.setVisibility(View.GONE);
            clearFeedbackText.setVisibility(View.GONE);
        }

        // Claim host shows for an original host who currently lacks control: inside a BO meeting
        // when not BO controller, outside one when not host. Example: an original host demoted to
        // attendee in the main meeting gives needShowClaimHostOption true, isInBOMeeting false and
        // isHost false, so the panel is visible.
        if (needShowClaimHostOption) {
            if ((isInBOMeeting && !boMgr.isBOController())
                    || (!isInBOMeeting && !me.isHost())) {
                claimHostPanel.setVisibility(View.VISIBLE);
            } else {
                claimHostPanel.setVisibility(View.GONE);
            }
        } else {
            claimHostPanel.setVisibility(View.GONE);
        }


        // Visibility changes alter the tip's size, so its ZMTipLayer parent is asked to lay out
        // again. When the tip has no parent yet, for example during onCreateTip, the method just
        // returns.
        LinearLayout v = getTip();
        if (v != null) {
            ZMTipLayer layer = (ZMTipLayer) v.getParent();
            if (layer == null) {
                return;
            }
            layer.requestLayout();
        }
    }

    /**
     * Dispatches by comparing the clicked view with the bound fields. Branches that end in return
     * leave the tip open. The rest (start record, stop dialog, disconnect audio, hand action,
     * annotation buttons, host login or claim, clear feedback, hide-my-video text) fall through to
     * dismiss().
     */
    @Override
    public void onClick(View view) {
        if (view == recordButton) {
            ConfLocalHelper.startCMR();
        } else if (view == stopRecordButton) {
            // Stopping needs confirmation, so StopRecordConfirmDialog is shown on the activity's
            // fragment manager instead of stopping here. The tip closes once the dialog is shown.
            ZMActivity zmActivity = (ZMActivity) getActivity();
            if (zmActivity == null) {
                return;
            }
            StopRecordConfirmDialog dlg = new StopRecordConfirmDialog();
            dlg.show(zmActivity.getSupportFragmentManager(), StopRecordConfirmDialog.class.getName());
        } else if (view == pauseRecordButton) {
            RecordMgr recordMgr = ConfMgr.getInstance().getRecordMgr();
            if (recordMgr == null) return;

            // Resume and pause swap the icon only when the ConfLocalHelper call reports success.
            // The branch returns without dismissing, so the user sees the new button state.
            if (recordMgr.isCMRPaused()) {
                if (ConfLocalHelper.resumeRecord()) {
                    pauseRecordButton.setImageResource(DrawableIds.zm_btn_record_pause);
                }
                pauseRecordButton.setContentDescription(getString(R.string.zm_record_btn_pause));
            } else {
                ZMActivity activity = (ZMActivity) getActivity();
                if (activity == null) return;

                if (!ConfLocalHelper.pauseRecord()) return;
                pauseRecordButton.setImageResource(DrawableIds.zm_btn_record_resume);
                pauseRecordButton.setContentDescription(getString(R.string.zm_record_btn_resume));
            }
            return;
        } else if (view == disconnectAudioButton) {
            ConfLocalHelper.disconnectAudio();
        } else if (view == lockMeetingButton) {
            boolean checked = !lockMeetingCheck.isChecked();
            // the toggles below keep the tip open after sending their command
            ConfMgr.getInstance().handleConfCmd(checked ? 58 : 59);
            lockMeetingCheck.setChecked(checked);
            return;
        } else if (view == lockShareButton) {
            // New value is the inverse of the shown check; one of a pair of conference commands is
            // sent, then the check is updated to match.
            boolean checked = !lockShareCheck.isChecked();
            ConfMgr.getInstance().handleConfCmd(checked ? 82 : 83);
            lockShareCheck.setChecked(checked);
            return;
        } else if (view == muteOnEntryOption) {
            // Mute on entry is applied through the audio session manager rather than a conference
            // command.
            boolean checked = !muteOnEntryCheck.isChecked();
            muteOnEntryCheck.setChecked(checked);
            AudioSessionMgr audioMgr = ConfMgr.getInstance().getAudioObj();
            if (audioMgr != null) {
                audioMgr.setMuteOnEntry(checked);
            }
            return;
        } else if (view == allowRenameButton) {
            boolean checked = !allowRenameCheck.isChecked();
            allowRenameCheck.setChecked(checked);
            ConfMgr.getInstance().handleConfCmd(checked ? 91 : 94);
            return;
        } else if (view == enterExitChimeOption) {
            boolean checked = !enterExitChimeCheck.isChecked();

            enterExitChimeCheck.setChecked(checked);
            ConfMgr.getInstance().setPlayChimeOnOff(checked);
            return;
        } else if (view == raiseHandChimeButton) {
            boolean checked = !raiseHandChimeCheck.isChecked();
            // Here, unlike the neighbouring toggles, the check changes only when handleConfCmd
            // returns true, so a refused command leaves the old state shown.
            if (ConfMgr.getInstance().handleConfCmd(checked ? 92 : 93)) {
                raiseHandChimeCheck.setChecked(checked);
            }
            return;
        } else if (view == panelistVideoOption) {
            boolean checked = !panelistVideoCheck.isChecked();
            panelistVideoCheck.setChecked(checked);
            ConfMgr.getInstance().handleConfCmd(checked ? 113 : 114);
            return;
        } else if (view == putOnHoldOption) {
            boolean checked = !putOnHoldCheck.isChecked();

            putOnHoldCheck.setChecked(checked);
            ConfMgr.getInstance().setPutOnHoldOnEntry(checked);
            return;
        } else if (view == attendeeRaiseHandOption) {
            boolean checked = !attendeeRaiseHandCheck.isChecked();
            attendeeRaiseHandCheck.setChecked(checked);
            ConfMgr.getInstance().handleConfCmd(checked ? 128 : 129);
            return;
        } else if (view == disableAttendeeAnnotationCheck) {
            boolean checked = !disableAttendeeAnnotationCheck.isChecked();
            disableAttendeeAnnotationCheck.setChecked(checked);
            setAttendeeAnnotationDisabled(checked);
            return;
        } else if (view == showAnnotatorNameCheck) {
            boolean checked = !showAnnotatorNameCheck.isChecked();
            showAnnotatorNameCheck.setChecked(checked);
            setShowAnnotatorName(checked);
            return;
        } else if (view == handActionText) {
            toggleRaiseHand();
        } else if (view == enableAnnotationButton) {
            setAttendeeAnnotationDisabled(false);
        } else if (view == disableAnnotationButton) {
            setAttendeeAnnotationDisabled(true);
        } else if (view == showAnnotatorButton) {
            setShowAnnotatorName(true);
        } else if (view == hideAnnotatorButton) {
            setShowAnnotatorName(false);
        } else if (view == loginAsHostButton) {
            CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
            if (confStatus != null && confStatus.hasHostinMeeting()) {
                updateMenuState();
            } else {
                ZMActivity zmActivity = (ZMActivity) getActivity();
                if (zmActivity != null) {
                    ChatNavigator.showChatPanel(zmActivity.getSupportFragmentManager(), 0);
                }
            }
        } else if (view == claimHostByKeyButton) {
            CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
            if (confStatus != null && confStatus.hasHostinMeeting()) {
                updateMenuState();
            } else {
                ConfActivity confActivity = (ConfActivity) getActivity();
                if (confActivity != null) {
                    confActivity.showClaimHostDialog();
                }
            }
        } else if (view == claimHostButton) {
            // Claiming sends a user command targeting my own node id. Nothing is sent when myself
            // is unknown.
            CmmUser me = ConfMgr.getInstance().getMyself();
            if (me != null) {
                ConfMgr.getInstance().handleUserCmd(30, me.getNodeId());
            }
        } else if (view == clearFeedbackText) {
            CmmFeedbackMgr feedbackMgr = ConfMgr.getInstance().getFeedbackMgr();
            if (feedbackMgr != null) {
                feedbackMgr.changeMyFeedback(0);
            }
        } else if (view == controlAccessPanel) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            if (fm == null) return;

            CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
            if (confContext == null) return;

            boolean isWebinar = confContext.isWebinar();
            CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
            if (confStatus == null) return;

            ChatPriorityDialog.showChatPriorityDialog(fm, isWebinar ? 1 : 0, confStatus.getAttendeeChatPriviledge());
            return;
        } else if (view == hideMyVideoText) {
            toggleMyVideo(false);
        } else if (view == showMyVideoOption) {
            toggleMyVideo(true);
            return;
        } else {
            return;
        }

        dismiss();
    }

    /**
     * Inflates and binds the layout, sets webinar or meeting wording, runs updateMenuState, caps
     * the width, and wraps the view in a ZMTip anchored to the view id from the arguments. It then
     * wires the click listeners and hides the annotation controls before returning the tip.
     */
    @Override
    public ZMTip onCreateTip(Context ctx, LayoutInflater inflater, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.zm_more_tip, null);
        recordButton = v.findViewById(R.id.btnStartRecord);
        recordStatusPanel = v.findViewById(R.id.llRecordStatus);
        recordingIcon = v.findViewById(R.id.imgRecording);
        recordProgress = v.findViewById(R.id.progressStartingRecord);
        recordStatusText = v.findViewById(R.id.txtRecordStatus);
        pauseRecordButton = v.findViewById(R.id.btn_pause_record);
        stopRecordButton = v.findViewById(R.id.btn_stop_record);
        loginAsHostButton = v.findViewById(R.id.btnLoginAsHost);
        claimHostByKeyButton = v.findViewById(R.id.btnClaimHostByHostkey);
        nonHostActionPanel = v.findViewById(R.id.panelNonHostAction);
        handActionText = (TextView) v.findViewById(R.id.txtHandAction);
        enableAnnotationButton = v.findViewById(R.id.btnEnableAnnotation);
        disableAnnotationButton = v.findViewById(R.id.btnDisableAnnotation);
        showAnnotatorButton = v.findViewById(R.id.btnShowAnnotator);
        hideAnnotatorButton = v.findViewById(R.id.btnHideAnnotator);
        handActionPanel = v.findViewById(R.id.panelHandAction);
        disconnectAudioButton = v.findViewById(R.id.btnDisconnectAudio);
        disconnectAudioPanel = v.findViewById(R.id.panelDisconnectAudio);
        recordPanel = v.findViewById(R.id.panelRecord);
        optionsPanel = v.findViewById(R.id.panelOptions);
        lockMeetingCheck = (CheckedTextView) v.findViewById(R.id.chkLockMeeting);
        lockMeetingButton = v.findViewById(R.id.panelOptionLockMeeting);
        lockMeetingOption = v.findViewById(R.id.optionLockMeeting);
        lockShareCheck = (CheckedTextView) v.findViewById(R.id.chkLockShare);
        lockShareButton = v.findViewById(R.id.panelOptionLockShare);
        lockShareOption = v.findViewById(R.id.optionLockShare);
        muteOnEntryCheck = (CheckedTextView) v.findViewById(R.id.chkMuteOnEntry);
        muteOnEntryOption = v.findViewById(R.id.optionMuteOnEntry);
        allowRenameCheck = (CheckedTextView) v.findViewById(R.id.chkAllowRename);
        allowRenameOption = v.findViewById(R.id.optionAllowRename);
        allowRenameButton = v.findViewById(R.id.panelOptionAllowRename);
        raiseHandChimePanel = v.findViewById(R.id.panelPlayMessageRaiseHandChime);
        raiseHandChimeCheck = (CheckedTextView) v.findViewById(R.id.chkPlayMessageRaiseHandChime);
        raiseHandChimeButton = v.findViewById(R.id.optionPlayMessageRaiseHandChime);
        enterExitChimeCheck = (CheckedTextView) v.findViewById(R.id.chkPlayEnterExitChime);
        enterExitChimeOption = v.findViewById(R.id.optionPlayEnterExitChime);
        panelistVideoCheck = (CheckedTextView) v.findViewById(R.id.chkAllowPanelistVideo);
        panelistVideoOption = v.findViewById(R.id.optionAllowPanelistVideo);
        putOnHoldCheck = (CheckedTextView) v.findViewById(R.id.chkPutOnHoldOnEntry);
        putOnHoldOption = v.findViewById(R.id.optionPutOnHoldOnEntry);
        attendeeRaiseHandCheck = (CheckedTextView) v.findViewById(R.id.chkAllowAttendeeRaiseHand);
        attendeeRaiseHandOption = v.findViewById(R.id.optionAllowAttendeeRaiseHand);
        disableAttendeeAnnotationCheck = (CheckedTextView) v.findViewById(R.id.chkDisableAttendeeAnnotation);
        disableAttendeeAnnotationOption = v.findViewById(R.id.optionDisableAttendeeAnnotation);
        showAnnotatorNameCheck = (CheckedTextView) v.findViewById(R.id.chkShowAnnotatorName);
        showAnnotatorNameOption = v.findViewById(R.id.optionShowAnnotatorName);
        claimHostButton = v.findViewById(R.id.btnClaimHost);
        claimHostPanel = v.findViewById(R.id.panelClaimHost);
        feedbackPanel = v.findViewById(R.id.panelFeedback);
        feedbackView = (NonVerbalFeedbackActionView) v.findViewById(R.id.viewFeedback);
        clearFeedbackText = v.findViewById(R.id.txtClearFeedback);
        controlAccessPanel = v.findViewById(R.id.panelControlAccess);
        currentPrivilegeText = (TextView) v.findViewById(R.id.txtCurPrivildge);
        showMyVideoOption = v.findViewById(R.id.optionShowMyVideo);
        showMyVideoCheck = (CheckedTextView) v.findViewById(R.id.chkShowMyVideo);
        hideMyVideoPanel = v.findViewById(R.id.panelHideMyVideoAction);
        hideMyVideoText = (TextView) v.findViewById(R.id.txtHideMyVideoAction);

        TextView lockMeetingText = (TextView) v.findViewById(R.id.txtLockMeeting);
        TextView lockMeetingDescText = (TextView) v.findViewById(R.id.txtLockMeetingDesc);
        TextView controlAccessText = (TextView) v.findViewById(R.id.txtControlAccess);
        TextView allowRenameText = (TextView) v.findViewById(R.id.txtAllowRename);
        TextView allowRenameTextDesp = (TextView) v.findViewById(R.id.txtAllowRenameDesp);
        TextView raiseHandChimeText = (TextView) v.findViewById(R.id.txtPlayMessageRaiseHandChimeDesc);
        // With no conference context, the labels keep the text defined in the layout.
        CmmConfContext context = ConfMgr.getInstance().getConfContext();
        if (context != null) {
            if (context.isWebinar()) {
                lockMeetingText.setText(getString(R.string.zm_mi_lock_webinar_18265));
                lockMeetingDescText.setText(getString(R.string.zm_lbl_lock_webinar_desc_68099));
                controlAccessText.setText(getString(R.string.zm_mi_allow_attendees_chat_11380));
                raiseHandChimeText.setText(getString(R.string.zm_lbl_play_message_raise_hand_chime_webinar_82087));
                allowRenameText.setText(getString(R.string.zm_mi_allow_rename_webinar_68099));
                allowRenameTextDesp.setText(getString(R.string.zm_lbl_allow_panelists_rename_68099));
            } else {
                lockMeetingText.setText(getString(R.string.zm_mi_lock_meeting));
                lockMeetingDescText.setText(getString(R.string.zm_lbl_lock_meeting_desc_68099));
                controlAccessText.setText(getString(R.string.zm_mi_allow_participants_chat_65892));
                raiseHandChimeText.setText(getString(R.string.zm_lbl_play_message_raise_hand_chime_82087));
                allowRenameText.setText(getString(R.string.zm_mi_allow_rename_68099));
                allowRenameTextDesp.setText(getString(R.string.zm_lbl_allow_participants_rename_68099));
            }
        }

        // Runs before measuring, so the measured width reflects only the sections that are
        // actually visible.
        updateMenuState();

        int screenWidth = UIUtil.getDisplayWidth(ctx);
        int screenHeight = UIUtil.getDisplayHeight(ctx);
        // AT_MOST with the display size lets the content wrap its own size without exceeding the
        // screen.
        v.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));

        int rootWidth = v.getMeasuredWidth();
        // Caps the width at 7/8 of the display. Example: a 1080 px display gives limitWidth 945,
        // so content measuring 1000 px gets a fixed 945 px width while the height still wraps.
        // Narrower content keeps its own width.
        int limitWidth = screenWidth * 7 / 8;
        if (rootWidth > limitWidth) {
            v.setLayoutParams(new LinearLayout.LayoutParams(limitWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // Arguments must be present. showMoreTip always sets them with the anchorId key.
        Bundle args = getArguments();

        ZMTip tip = new ZMTip(ctx);
        tip.addView(v);

        // An id of 0 or below means no anchor, and an id the activity cannot find is ignored too.
        // The arrow gravity is 1 in large mode and 3 otherwise. The anchor is assigned only when
        // it differs from the current one, so refreshLayout is not repeated.
        int anchorId = args.getInt("anchorId", 0);
        if (anchorId > 0) {
            View anchorView = getActivity().findViewById(anchorId);
            if (anchorView != null) {
                int arrow = UIMgr.isLargeMode(getActivity())
                        ? 1 : 3;
                if (tip.anchorView != anchorView) {
                    tip.anchorView = anchorView;
                    tip.anchorGravity = arrow;
                    tip.refreshLayout();
                }
            }
        }

        recordButton.setOnClickListener(this);
        pauseRecordButton.setOnClickListener(this);
        stopRecordButton.setOnClickListener(this);
        loginAsHostButton.setOnClickListener(this);
        claimHostByKeyButton.setOnClickListener(this);
        handActionText.setOnClickListener(this);
        enableAnnotationButton.setOnClickListener(this);
        disableAnnotationButton.setOnClickListener(this);
        showAnnotatorButton.setOnClickListener(this);
        hideAnnotatorButton.setOnClickListener(this);
        disconnectAudioButton.setOnClickListener(this);
        lockMeetingButton.setOnClickListener(this);
        lockShareButton.setOnClickListener(this);
        muteOnEntryOption.setOnClickListener(this);
        allowRenameButton.setOnClickListener(this);
        enterExitChimeOption.setOnClickListener(this);
        raiseHandChimeButton.setOnClickListener(this);
        panelistVideoOption.setOnClickListener(this);
        putOnHoldOption.setOnClickListener(this);
        attendeeRaiseHandOption.setOnClickListener(this);
        disableAttendeeAnnotationCheck.setOnClickListener(this);
        showAnnotatorNameCheck.setOnClickListener(this);
        claimHostButton.setOnClickListener(this);
        // Feedback picks arrive through the Listener interface, not through onClick.
        feedbackView.setLinstener(this);
        clearFeedbackText.setOnClickListener(this);
        controlAccessPanel.setOnClickListener(this);
        hideMyVideoText.setOnClickListener(this);
        showMyVideoOption.setOnClickListener(this);

        // Annotation controls start hidden here, after updateMenuState has run, so they appear
        // only from a later refresh such as onResume.
        enableAnnotationButton.setVisibility(View.GONE);
        disableAnnotationButton.setVisibility(View.GONE);
        showAnnotatorButton.setVisibility(View.GONE);
        hideAnnotatorButton.setVisibility(View.GONE);

        disableAttendeeAnnotationOption.setVisibility(View.GONE);
        showAnnotatorNameOption.setVisibility(View.GONE);

        return tip;
    }

    /**
     * Closes the chat privilege picker first, then the tip if one is registered under its tag.
     * Returns true only when a tip was found, and false for a null manager.
     */
    public static boolean dismissMoreTip(FragmentManager fm) {
        if (fm == null) {
            return false;
        }

        // dismiss the chat priority dialog anyway.
        ChatPriorityDialog.dismissChatPriorityDialog(fm);
        MeetingMoreTip moreTip = (MeetingMoreTip) fm.findFragmentByTag(MeetingMoreTip.class.getName());
        if (moreTip != null) {
            moreTip.dismiss();
            return true;
        }

        return false;
    }

    /**
     * Returns false in two cases only. First, a user who is neither host nor co-host, has audio
     * type 2 and is in a webinar. Second, a BO moderator with audio type 2. Every other
     * combination returns true, including when myself or the context is null, or when the audio
     * status is null.
     */
    public static boolean isMoreOptionsAllowed() {
        ConfMgr confMgr = ConfMgr.getInstance();
        CmmUser me = confMgr.getMyself();
        CmmConfContext confContext = confMgr.getConfContext();
        if (me != null && confContext != null) {
            boolean isHost = me.isHost();
            boolean isCoHost = me.isCoHost();
            CmmAudioStatus audioStatus = me.getAudioStatusObj();
            if (!isHost && !isCoHost) {
                if (audioStatus != null) {
                    long audioType = audioStatus.getAudiotype();
                    if (audioType == 2L) {
                        if (confContext.isWebinar()) {
                            return false;
                        }
                    }
                }
            }
            if (me.isBOModerator()) {
                if (audioStatus != null) {
                    long audioType = audioStatus.getAudiotype();
                    if (audioType == 2L) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Uses the class name as the fragment tag; the find-by-tag helpers below rely on that tag. A
     * null manager shows nothing.
     */
    public static void showMoreTip(FragmentManager fm, int anchorId) {
        if (fm == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt("anchorId", anchorId);

        MeetingMoreTip dlg = new MeetingMoreTip();
        dlg.setArguments(args);
        dlg.show(fm, MeetingMoreTip.class.getName());
    }

    /**
     * Redraws the tip only when one is registered under its tag; otherwise nothing happens.
     */
    public static void refreshMoreTip(FragmentManager fm) {
        if (fm == null) {
            return;
        }
        MeetingMoreTip moreTip = (MeetingMoreTip) fm.findFragmentByTag(MeetingMoreTip.class.getName());
        if (moreTip != null) {
            moreTip.updateMenuState();
        }
    }

    /**
     * Passes the recording flags through to updateRecordingState of the shown tip, if any, without
     * running the full menu update.
     */
    public static void refreshRecordingState(FragmentManager fm, boolean isRecording, boolean noRawrecordingDraToken) {
        if (fm == null) {
            return;
        }
        MeetingMoreTip moreTip = (MeetingMoreTip) fm.findFragmentByTag(MeetingMoreTip.class.getName());
        if (moreTip != null) {
            moreTip.updateRecordingState(isRecording, noRawrecordingDraToken);
        }
    }

    /**
     * True when a fragment is registered under the tip's tag in the given manager, false for a
     * null manager.
     */
    public static boolean isShown(FragmentManager fm) {
        if (fm == null) {
            return false;
        }
        MeetingMoreTip moreTip = (MeetingMoreTip) fm.findFragmentByTag(MeetingMoreTip.class.getName());
        return moreTip != null;
    }

    /**
     * Pairs with onResume, so the conference listener is attached only between resume and pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        ConfUI.getInstance().removeListener(confUIListener);
    }

    /**
     * Adds the listener, then redraws the menu. The redraw catches state changes that happened
     * while the tip was paused and had no listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (confUIListener == null) {
            confUIListener = new ConfUI.SimpleConfUIListener() {
                @Override
                public boolean onConfStatusChanged2(int event, long data) {
                    // Event 28 refreshes the privilege label and closes an open picker. The picker
                    // fixes its checked row when it is created, so it would otherwise show the old
                    // value.
                    if (event == 28) {
                        // refresh the chat privilege label and close the picker
                        updateAttendeeChatText();
                        ChatPriorityDialog.dismissChatPriorityDialog(getFragmentManager());
                    } else if (event == 140) {
                        // Event 140 queues a PanelRefreshAction on the event task manager, with
                        // sinkMeetingSettingUpdateUI as both the queue key and the action name.
                        getNonNullEventTaskManagerOrThrowException().push("sinkMeetingSettingUpdateUI",
                                new PanelRefreshAction(MeetingMoreTip.this,
                                "sinkMeetingSettingUpdateUI"), true);
                    }
                    return false;
                }

                @Override
                public boolean onUserEvent(int action, long userId, int result) {
                    // Each user event is queued as a ChatPanelAction carrying the action, user id
                    // and result. This returns true, whereas onConfStatusChanged2 returns false.
                    getNonNullEventTaskManagerOrThrowException().push(null, new ChatPanelAction(MeetingMoreTip.this,
                            "onUserEvent", action, userId, result), true);
                    return true;
                }
            };
        }
        ConfUI.getInstance().addListener(confUIListener);
        updateMenuState();
    }

    /**
     * Maps the privilege value to a label. Webinar: no one when attendee chat is not allowed,
     * panelists and attendees for 1, and all panelists for any other value. Meeting: 3, 1, 5 and 4
     * map to host only, everyone, host and public, and no one, while any other value leaves the
     * previous text. Dismisses the tip when the context or status is missing.
     */
    public final void updateAttendeeChatText() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            dismiss();
            return;
        }
        CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
        if (confStatus == null) {
            dismiss();
            return;
        }
        int attendeeChatPriviledge = confStatus.getAttendeeChatPriviledge();
        if (confContext.isWebinar()) {
            if (!ConfMgr.getInstance().isAllowAttendeeChat()) {
                currentPrivilegeText.setText(R.string.zm_mi_no_one_11380);
            } else if (attendeeChatPriviledge == 1) {
                currentPrivilegeText.setText(R.string.zm_mi_panelists_and_attendees_11380);
            } else {
                currentPrivilegeText.setText(R.string.zm_webinar_txt_all_panelists);
            }
        } else {
            if (attendeeChatPriviledge == 3) {
                currentPrivilegeText.setText(R.string.zm_mi_host_only_11380);
            } else if (attendeeChatPriviledge == 1) {
                currentPrivilegeText.setText(R.string.zm_webinar_txt_everyone);
            } else if (attendeeChatPriviledge == 5) {
                currentPrivilegeText.setText(R.string.zm_mi_host_and_public_65892);
            } else if (attendeeChatPriviledge == 4) {
                currentPrivilegeText.setText(R.string.zm_mi_no_one_65892);
            }
        }
    }

    /**
     * With the hand up, sends a user command for my node id, and on success announces the lowered
     * hand when spoken feedback is on. With the hand down, ConfLocalHelper gets the first chance
     * to handle the raise. HandRaiseHelper raises the hand only when that helper returns false.
     */
    public final void toggleRaiseHand() {
        CmmUser me = ConfMgr.getInstance().getMyself();
        if (me == null) return;

        if (me.getRaiseHandState()) {
            if (ConfMgr.getInstance().handleUserCmd(36, me.getNodeId())) {
                if (AccessibilityUtil.isSpokenFeedbackEnabled(getContext())) {
                    AccessibilityUtil.announceForAccessibilityCompat(handActionText, R.string.zm_description_msg_myself_already_lower_hand_17843);
                }
            }
        } else {
            ZMActivity zmActivity = (ZMActivity) getActivity();
            if (zmActivity == null) return;

            if (ConfLocalHelper.handleMySelfRaisHandAction(zmActivity, handActionText)) {
                return;
            }
            HandRaiseHelper.raiseHand(zmActivity, me.getNodeId());
        }
    }

    /**
     * Flips the gallery-view flag in ConfDataHelper and reads it back. It then updates whichever
     * control was tapped and passes the inverse to the session controller with a single
     * ConfUserInfoEvent(0L, 0). Example: the flag goes from true to false, so the host check
     * unchecks (or the attendee label becomes show my video) and updateShowMyVideo receives true.
     */
    public final void toggleMyVideo(boolean fromCheckBox) {
        ConfDataHelper confDataHelper = ConfMgr.getInstance().getConfDataHelper();
        confDataHelper.setmIsShowMyVideoInGalleryView(!confDataHelper.ismIsShowMyVideoInGalleryView());
        boolean isShowMyVideoInGalleryView = confDataHelper.ismIsShowMyVideoInGalleryView();

        if (fromCheckBox) {
            showMyVideoCheck.setChecked(isShowMyVideoInGalleryView);
        } else {
            hideMyVideoText.setText(isShowMyVideoInGalleryView ? R.string.zm_lbl_meeting_hide_my_video_33098 : R.string.zm_lbl_meeting_show_my_video_33098);
        }

        ConfActivity confActivity = (ConfActivity) getActivity();
        if (confActivity == null) return;

        ConfSessionController confSessionController = confActivity.getConfSessionController();
        if (confSessionController == null) return;

        ArrayList<ConfUserInfoEvent> infoEvents = new ArrayList<ConfUserInfoEvent>();
        infoEvents.add(new ConfUserInfoEvent(0L, 0));

        confSessionController.updateShowMyVideo(!isShowMyVideoInGalleryView, infoEvents);
    }

    /**
     * Returns without dismissing when there is no feedback manager. Otherwise it applies the pick
     * and closes the tip.
     */
    @Override
    public void onFeedbackSelected(int feedback) {
        CmmFeedbackMgr feedbackMgr = ConfMgr.getInstance().getFeedbackMgr();
        if (feedbackMgr == null) return;

        // feedback 1 is handled as the raise-hand toggle
        if (feedback == 1) {
            toggleRaiseHand();
        } else {
            feedbackMgr.changeMyFeedback(feedback);
        }

        dismiss();
    }

    @Override
    public void onFeedbackCleared() {
        CmmFeedbackMgr feedbackMgr = ConfMgr.getInstance().getFeedbackMgr();
        if (feedbackMgr == null) return;

        feedbackMgr.changeMyFeedback(0);

        dismiss();
    }

    /**
     * Annotation counts as supported only while a share manager exists and its share status is 1
     * or 2; any other status, or no manager, gives false.
     */
    public final boolean isAnnotationSupported() {
        ShareSessionMgr shareMgr = ConfMgr.getInstance().getShareObj();
        if (shareMgr != null) {
            int status = shareMgr.getShareStatus();
            return status == 2 || status == 1;
        }

        return false;
    }

    /**
     * Sets the flag on the share manager and mirrors it in the shared annotate-data singleton.
     * When re-enabling while an annotation session is active, it tells the annotation controller
     * to keep annotating. Nothing happens without a share manager.
     */
    public final void setAttendeeAnnotationDisabled(boolean disabled) {
        ShareSessionMgr shareMgr = ConfMgr.getInstance().getShareObj();
        if (shareMgr != null) {
            shareMgr.DisableAttendeeAnnotationForMySharedContent(disabled);

            ZoomShareData.getInstance().setAttendeeAnnotateDisable(disabled);
            if (!disabled && ShareSessionManager.getInstance().isAnnotating) {
                ShareAnnotationController annotationController = ShareSessionManager.getInstance().annotationController;
                if (annotationController != null) {
                    annotationController.setAnnotating(true);
                }
            }
        }
    }

    /**
     * Applies the annotator-name setting to the share manager; this does nothing when there is no
     * share manager.
     */
    public final void setShowAnnotatorName(boolean show) {
        ShareSessionMgr shareMgr = ConfMgr.getInstance().getShareObj();
        if (shareMgr != null) {
            shareMgr.EnableShowAnnotatorName(show);
        }
    }

    /**
     * Single-choice list of who may chat. Mode and the preselected privilege come from the
     * arguments set by showChatPriorityDialog, and the picked row is sent straight to the
     * conference status. It is cancelable, including by touching outside.
     */
    public static class ChatPriorityDialog extends BaseMessageFragment {
        /**
         * Kept across onCreateDialog calls; its items are cleared and refilled each time the
         * dialog is built.
         */
        public MenuAdapter<MenuItem> priorityList;
        /**
         * The tip passes 0 for a meeting and 1 for a webinar; any non-zero value takes the webinar
         * branch, both when building rows and when handling a pick.
         */
        public int mode;
        public int currentPrivilege;

        public ChatPriorityDialog() {
            setCancelable(true);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context ctx = getActivity();
            Bundle args = getArguments();
            // Without arguments, mode and currentPrivilege keep their field values, initially 0.
            if (args != null) {
                mode = args.getInt("MODE", 0);
                currentPrivilege = args.getInt("CURRENT_PRIVILEDGE", 1);
            }

            List<MenuItem> group = new ArrayList<>();
            // Meeting rows keep a fixed order: no one, host only, host and public, then everyone
            // only when private chat is not off. The click listener relies on these same indexes.
            if (mode == 0) {
                group.add(new MenuItem(0,ctx.getString(R.string.zm_mi_no_one_65892), null, false));
                group.add(new MenuItem(0,ctx.getString(R.string.zm_mi_host_only_11380), null, false));
                group.add(new MenuItem(0,ctx.getString(R.string.zm_mi_host_and_public_65892), null, false));
                CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
                if (confContext != null) {
                    if (!confContext.isPrivateChatOFF()) {
                        group.add(new MenuItem(0, ctx.getString(R.string.zm_webinar_txt_everyone), null, false));
                    }
                }

                // Row index 3 exists only when private chat is not off, so the same condition
                // guards it. Privilege 1 with private chat off leaves no row checked; values other
                // than 1, 3, 4 and 5 also check nothing.
                if (currentPrivilege == 1) {
                    if (confContext != null && !confContext.isPrivateChatOFF()) {
                        group.get(3).checked = true;
                    }
                } else if (currentPrivilege == 3) {
                    group.get(1).checked = true;
                } else if (currentPrivilege == 4) {
                    group.get(0).checked = true;
                } else if (currentPrivilege == 5) {
                    group.get(2).checked = true;
                }
            } else {
                group.add(new MenuItem(0,ctx.getString(R.string.zm_mi_no_one_11380), null, false));
                group.add(new MenuItem(0,ctx.getString(R.string.zm_webinar_txt_all_panelists), null, false));
                group.add(new MenuItem(0,ctx.getString(R.string.zm_mi_panelists_and_attendees_11380), null, false));

                // Webinar preselection: chat not allowed overrides the privilege and checks no
                // one; 2 checks all panelists; any other value checks panelists and attendees.
                if (!ConfMgr.getInstance().isAllowAttendeeChat()) {
                    group.get(0).checked = true;
                } else if (currentPrivilege == 2) {
                    group.get(1).checked = true;
                } else {
                    group.get(2).checked = true;
                }
            }

            // The adapter is built once with the selection icon and its accessibility text, then
            // reused and refilled from group on later builds.
            if (priorityList == null) {
                priorityList = new MenuAdapter<MenuItem>(
                        getActivity(),
                        DrawableIds.zm_group_type_select,
                        ctx.getString(R.string.zm_accessibility_icon_item_selected_19247));
            } else {
                priorityList.items.clear();
            }

            for (MenuItem item : group) {
                priorityList.items.add(item);
            }

            // The title defaults to the participants wording and switches to the attendees wording
            // for a webinar; a missing context keeps the default.
            int titleId = R.string.zm_mi_allow_participants_chat_65892;
            CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
            if (confContext != null) {
                if (confContext.isWebinar()) {
                    titleId = R.string.zm_mi_allow_attendees_chat_11380;
                }
            }

            AlertParams params = new AlertParams(ctx);
            if (titleId > 0) {
                params.title = params.context.getString(titleId);
            } else {
                params.title = null;
            }

            MenuAdapter<MenuItem> adapter = priorityList;

            // Maps the picked row back to a privilege value. Meeting: row 0 gives 4, row 1 gives
            // 3, row 2 gives 5, and row 3 reaches the final change to 1; other rows send nothing.
            // Webinar: row 0 sends command 117 only while attendee chat is allowed. Rows 1 and 2
            // first send 116 when it is not allowed, then set 2 or 1. Nothing is sent when the
            // status object is missing.
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    ConfMgr confMgr = ConfMgr.getInstance();
                    CmmConfStatus confStatusMgr = confMgr.getConfStatusObj();
                    if (confStatusMgr != null) {
                        if (mode == 0) {
                            if (which == 0) {
                                confStatusMgr
                                        .changeAttendeeChatPriviledge(4);
                                return;
                            }
                            if (which == 1) {
                                confStatusMgr
                                        .changeAttendeeChatPriviledge(3);
                                return;
                            }
                            if (which == 2) {
                                confStatusMgr
                                        .changeAttendeeChatPriviledge(5);
                                return;
                            }
                            if (which != 3) {
                                return;
                            }
                        } else if (which == 0) {
                            if (confMgr.isAllowAttendeeChat()) {
                                confMgr.handleConfCmd(117);
                            }
                            return;
                        } else if (which == 1) {
                            if (!confMgr.isAllowAttendeeChat()) {
                                confMgr.handleConfCmd(116);
                            }
                            confStatusMgr
                                    .changeAttendeeChatPriviledge(2);
                            return;
                        } else if (!confMgr.isAllowAttendeeChat()) {
                            confMgr.handleConfCmd(116);
                        }
                        // Shared tail of the meeting everyone row and the webinar
                        // panelists-and-attendees row; both set privilege 1.
                        confStatusMgr
                                .changeAttendeeChatPriviledge(1);
                    }
                }
            };
            params.mode = 2;
            params.adapter = adapter;
            params.mode = 2;
            params.onClickListener = listener;
            // The adapter, listener and mode reach AlertDialog2 through params; the new dialog is
            // stored back into params.dialog.
            AlertDialog2 dlg = new AlertDialog2(params, params.theme);
            params.dialog = dlg;
            dlg.setCancelable(params.cancelable);
            dlg.setCanceledOnTouchOutside(true);
            return dlg;
        }

        /**
         * Looks the picker up by its class-name tag and dismisses it if present. A null manager is
         * ignored.
         */
        public static void dismissChatPriorityDialog(FragmentManager fm) {
            if (fm == null) {
                return;
            }

            ChatPriorityDialog dlg = (ChatPriorityDialog)fm.findFragmentByTag(ChatPriorityDialog.class.getName());
            if(dlg != null) {
                dlg.dismiss();
            }
        }

        /**
         * Stores mode and privilege under the keys onCreateDialog reads. The class name is the tag
         * that dismissChatPriorityDialog looks up.
         */
        public static void showChatPriorityDialog(@NonNull FragmentManager fm, int mode, int currentPrivilege) {
            Bundle args = new Bundle();
            args.putInt("MODE", mode);
            args.putInt("CURRENT_PRIVILEDGE", currentPrivilege);

            ChatPriorityDialog dlg = new ChatPriorityDialog();
            dlg.setArguments(args);
            dlg.show(fm, ChatPriorityDialog.class.getName());
        }
    }
}
