/*
 * Builds and shows a list dialog of the actions the local user may take on one conference
 * participant, then carries out the chosen action. OptionsAdapter.buildOptions reads the
 * conference context, the conference status, the target user and the local user from the ConfMgr
 * singleton. It fills a list of OptionItem rows along one of three paths: the target is the local
 * user, the local user is host, co-host or BO moderator, or the local user is an ordinary
 * participant. showForUser first runs buildOptions into a throwaway list and shows the dialog only
 * when that list is non-empty. onCreateDialog then reads the "userId" argument into userNodeId,
 * builds the adapter and an alert dialog whose click listener switches on each row's action code
 * to send commands or open follow-up dialogs. onResume and the static refresh helpers rebuild the
 * rows through refreshItems, which closes the dialog once no option is left.
 */
package app.chat.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmAudioStatus;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmVideoStatus;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem;
import com.belrozo.videobox.util.ConfLocalHelper;
import com.belrozo.videobox.util.DialogUtils;
import com.belrozo.videobox.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import app.conf.events.AppContextProvider;
import app.conf.dialog.HandRaiseHelper;
import app.fragment.BaseMessageFragment;
import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import app.resources.drawable.DrawableIds;
import com.alririx.shangfayun.R;

import us.zoom.androidlib.app.ZMActivity;

/**
 * A dialog shows the options available for a user.
 */
public class UserOptionsDialog extends BaseMessageFragment {

    /**
     * Created in onCreateDialog only when the target user exists; refreshItems dereferences it,
     * and onResume calls refreshItems only while userNodeId is non-zero, which holds only on that
     * same path.
     */
    public OptionsAdapter adapter;
    /**
     * Copied from the "userId" argument in onCreateDialog and reset to 0 when that user cannot be
     * found, which makes onResume dismiss the dialog; dismissForUser and refreshIfSameUser match
     * against it through isSameUser.
     */
    public long userNodeId = 0L;

    /**
     * One row of the menu: the label is what the user sees, and the action code is what the click
     * listener switches on, so several labels can share one code (mute and unmute are both 1).
     */
    public static class OptionItem {
        public int action; // action code handled by the click listener
        public String label;
        public int iconRes;

        public OptionItem(int action, String label) {
            this.action = action;
            this.label = label;
            // No code in buildOptions sets iconRes, so every row it builds keeps 0 and getView
            // hides the icon.
            this.iconRes = 0;
        }
    }

    /**
     * Holds the rows for one target user; buildOptions is static so showForUser can count options
     * before any adapter or dialog exists.
     */
    public static class OptionsAdapter extends BaseAdapter {

        /**
         * Serves both as the inflation context in getView and as the Context passed to
         * buildOptions by refreshItems; when it is null refreshItems leaves the list empty and the
         * dialog closes.
         */
        public ZMActivity activity;
        /**
         * Filled by buildOptions and read by position both in getView and in the click listener,
         * so the listener's which index must line up with this list.
         */
        public List<OptionItem> items = new ArrayList<>();
        public long userId = 0L;

        /**
         * Adds the options available for the given user to the list.
         *
         * @return the number of options in the list
         */
        public static int buildOptions(@NonNull List<OptionItem> items, @NonNull Context context,
                                       long userId) {
            // Each of the four lookups below returns 0 without adding anything when its object is
            // missing, and showForUser treats 0 as "nothing to show".
            CmmConfContext confCon = ConfMgr.getInstance().getConfContext();
            if (confCon == null) {
                return 0;
            }
            CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
            if (confStatus == null) {
                return 0;
            }
            CmmUser user = ConfMgr.getInstance().getUserById(userId);
            if (user == null) {
                return 0;
            }
            CmmUser myself = ConfMgr.getInstance().getMyself();
            if (myself == null) {
                return 0;
            }

            // Silent mode counts only when the conference supports it and bit 8 of the target's
            // client capability is set; otherwise isInSilentMode stays false and the target is
            // handled as a normal participant.
            boolean isMeetingSupportSilentModeFreature = confCon.isMeetingSupportSilentMode()
                    && (user.getClientCapability() & 8) != 0;
            // Becomes true exactly when the silent-mode feature check passes; later it gates the
            // enter-silent-mode or put-on-waiting row (action 7).
            boolean isChatAllowedInSilentModeAsSender = false;
            boolean isInSilentMode = false;
            if (isMeetingSupportSilentModeFreature) {
                isChatAllowedInSilentModeAsSender = true;
                isInSilentMode = user.inSilentMode();
            }

            // First of three branches: the target is the local user; the next covers a privileged
            // local user viewing someone else, and the last an ordinary local user viewing someone
            // else.
            boolean isMeSelf = confStatus.isMyself(userId);
            if (isMeSelf) {
                // Lower hand is offered whenever the own hand is up; raise hand only when it is
                // down and the local user is neither host nor BO moderator and the meeting is not
                // a webinar.
                if (user.getRaiseHandState()) {
                    OptionItem item = new OptionItem(10,
                            context.getResources().getString(R.string.zm_btn_lower_hand));
                    items.add(item);
                } else if (!user.isHost() && !user.isBOModerator() && !confCon.isWebinar()) {
                    OptionItem item = new OptionItem(9,
                            context.getResources().getString(R.string.zm_btn_raise_hand));
                    items.add(item);
                }
                // Both branches add the same rename row (action 11), so at most one rename entry
                // is added for oneself: for hosts, co-hosts and BO moderators always, otherwise
                // only when participant rename is allowed.
                if (user.isHost() || user.isCoHost() || user.isBOModerator()) {
                    OptionItem item = new OptionItem(11,
                            context.getResources().getString(R.string.zm_btn_rename));
                    items.add(item);
                } else if (ConfLocalHelper.isAllowParticipantRename()) {
                    OptionItem item = new OptionItem(11,
                            context.getResources().getString(R.string.zm_btn_rename));
                    items.add(item);
                }
                // add Spot light menu for myself
                if ((user.isHost() || user.isCoHost()) && !user.isBOModerator()) {
                    // Spotlighting oneself requires sending video; with no video status the
                    // spotlight row is suppressed, but unspotlight can still be offered.
                    boolean allowSpotlight = false;
                    CmmVideoStatus status = user.getVideoStatusObj();
                    if (status != null) {
                        allowSpotlight = status.getIsSending();
                    }
                    // Spotlight rows appear only with more than two non-on-hold clients, e.g. a
                    // count of 2 gives no row, a count of 3 allows one; unspotlight wins whenever
                    // the local user already leads.
                    int activeVideoCount = ConfMgr.getInstance().getClientWithoutOnHoldUserCount(true);
                    if (activeVideoCount > 2) {
                        VideoSessionMgr video = ConfMgr.getInstance().getVideoObj();
                        if (video != null) {
                            if (video.isLeaderofLeadMode(user.getNodeId())) {
                                OptionItem item = new OptionItem(6,
                                        context.getResources().getString(R.string.zm_mi_unspotlight_video));
                                items.add(item);
                            } else if (allowSpotlight) {
                                OptionItem item = new OptionItem(5,
                                        context.getResources().getString(R.string.zm_mi_spotlight_video));
                                items.add(item);
                            }
                        }
                    }
                }
            } else if (myself.isHost() || myself.isCoHost() || myself.isBOModerator()) {
                // A target in silent mode gets only the expel and leave-silent-mode rows from the
                // else branch below.
                if (!isInSilentMode) {
                    boolean isAttHost = false;
                    boolean isBOModerator = false;
                    // isAttHost and isBOModerator come from the conference status object rather
                    // than from the target; both default to false when that object is missing.
                    CmmConfStatus status = ConfMgr.getInstance().getConfStatusObj();
                    if (status != null) {
                        isAttHost = status.isHost();
                        isBOModerator = status.isBOModerator();
                    }

                    // A privileged user may only lower another participant's hand here; no
                    // raise-hand row is built for others.
                    if (user.getRaiseHandState()) {
                        OptionItem item = new OptionItem(10,
                                context.getResources().getString(R.string.zm_btn_lower_hand));
                        items.add(item);
                    }
                    CmmAudioStatus audioStatus = user.getAudioStatusObj();
                    if (audioStatus != null) {
                        // No mute row is built for audio type 2; the label follows the current
                        // mute state, while the listener re-reads that state at click time to pick
                        // the command.
                        if (audioStatus.getAudiotype() != 2L) {
                            boolean isMuted = audioStatus.getIsMuted();
                            if (isMuted) {
                                OptionItem item = new OptionItem(1,
                                        context.getResources().getString(R.string.zm_mi_unmute));
                                items.add(item);

                            } else {
                                OptionItem item = new OptionItem(1,
                                        context.getResources().getString(R.string.zm_mi_mute));
                                items.add(item);
                            }
                        }
                    }

                    // Chat needs both the meeting-wide and the private chat switches on and a
                    // target that is neither an H.323 nor a pure call-in user.
                    if (!confCon.isPrivateChatOFF() && !confCon.isChatOff() && !user.isH323User() && !user.isPureCallInUser()) {
                        OptionItem item = new OptionItem(0,
                                context.getResources().getString(R.string.zm_mi_chat));
                        items.add(item);
                    }

                    // Without a video status all three values keep their defaults, which
                    // suppresses the spotlight, stop-video, ask-to-start and camera-control rows.
                    CmmVideoStatus videoStatus = user.getVideoStatusObj();
                    boolean isSending = false;
                    boolean isSource = false;
                    int camFecc = 0;
                    if (videoStatus != null) {
                        isSending = videoStatus.getIsSending();
                        isSource = videoStatus.getIsSource();
                        camFecc = videoStatus.getCamFecc();
                    }
                    // Spotlighting another user additionally requires that the status is not BO
                    // moderator and that the target is not a pure call-in user.
                    if (!isBOModerator && ConfMgr.getInstance().getClientWithoutOnHoldUserCount(true) > 2
                            && !user.isPureCallInUser()) {
                        VideoSessionMgr video = ConfMgr.getInstance().getVideoObj();
                        if (video != null) {
                            if (video.isLeaderofLeadMode(user.getNodeId())) {
                                OptionItem item = new OptionItem(6,
                                        context.getResources().getString(R.string.zm_mi_unspotlight_video));
                                items.add(item);
                            } else if (isSending) {
                                OptionItem item = new OptionItem(5,
                                        context.getResources().getString(R.string.zm_mi_spotlight_video));
                                items.add(item);
                            }
                        }
                    }
                    // Make host and assign co-host are only for a host status that is not BO
                    // moderator, and only when the target is not flagged as a no-host user.
                    if (!isBOModerator && isAttHost && !user.isNoHostUser()) {
                        {
                            OptionItem item = new OptionItem(2,
                                    context.getResources().getString(R.string.zm_mi_make_host));
                            items.add(item);
                        }

                        // Assign co-host is skipped for a target already co-host or one whose
                        // client cannot act as co-host.
                        if (!user.isCoHost() && user.canActAsCoHost()) {
                            OptionItem item = new OptionItem(15,
                                    context.getResources().getString(R.string.zm_mi_assign_cohost));
                            items.add(item);
                        }
                    }
                    // Stop video needs the target to be sending and to allow the host to mute its
                    // video.
                    if (isSending && user.videoCanMuteByHost()) {
                        OptionItem item = new OptionItem(12,
                                context.getResources().getString(R.string.zm_mi_video_stop));
                        items.add(item);
                    }
                    // Ask to start video needs a target with a video source that is not sending,
                    // allows host unmute, and a conference where starting video is not disabled.
                    if (!isSending && isSource && user.videoCanUnmuteByHost()) {
                        if (status != null) {
                            if (!status.isStartVideoDisabled()) {
                            OptionItem item = new OptionItem(14,
                                    context.getResources().getString(R.string.zm_mi_video_ask_to_start));
                            items.add(item);
                        }
                    }
                    }

                    // isAttOwner is only used to hide the downgrade-to-attendee row for the
                    // original or alternative host.
                    String szUserZoomID = user.getUserZoomID();
                    boolean isAttOwner = ConfMgr.getInstance().isUserOriginalorAltHost(szUserZoomID);
                    // Expel, record control, silent mode and downgrade are never offered on a host
                    // or co-host target.
                    if (!user.isHost() && !user.isCoHost()) {
                        if (!isBOModerator) {
                            OptionItem item = new OptionItem(3,
                                    context.getResources().getString(R.string.zm_mi_expel));
                            items.add(item);
                        }
                        // Local recording must be enabled; the row revokes recording when the
                        // target can record, else grants it only if its client OS supports
                        // recording and recording is not disabled.
                        if (!confCon.isLocalRecordDisabled()) {
                            if (user.canRecord()) {
                                OptionItem item = new OptionItem(4,
                                        context.getResources().getString(R.string.zm_mi_disallow_record));
                                items.add(item);
                            } else if (user.clientOSSupportRecord() && !confCon.isRecordDisabled()) {
                                OptionItem item = new OptionItem(4,
                                        context.getResources().getString(R.string.zm_mi_allow_record));
                                items.add(item);
                            }
                        }

                        // The label depends on the waiting-list feature, but both labels use
                        // action 7, which sends the same command in the listener.
                        if (isChatAllowedInSilentModeAsSender && !isBOModerator) {
                            OptionItem item;
                            if (confCon.supportPutUserinWaitingListUponEntryFeature()) {
                                item = new OptionItem(7,
                                        context.getResources().getString(R.string.zm_mi_put_on_waiting));
                            } else {
                                item = new OptionItem(7,
                                        context.getResources().getString(R.string.zm_mi_enter_silent_mode));
                            }
                            items.add(item);
                        }
                        // webinar: add "downgrade to attendee" menu item
                        if (confCon.isWebinar() && !user.isPureCallInUser() && !isAttOwner) {
                            OptionItem item = new OptionItem(13,
                                    context.getResources().getString(R.string.zm_webinar_mi_downgrade_to_attendee));
                            items.add(item);
                        }
                    }
                    // The local user is fetched again here; the closed caption, rename and
                    // audio-share rows below are all skipped if it is null.
                    CmmUser mySelf = ConfMgr.getInstance().getMyself();
                    if (mySelf != null) {
                        // Closed caption typer rows need the local user to be host and both the
                        // meeting and the target to support CC editing; the row withdraws if the
                        // target can already edit, else assigns.
                        if (ConfLocalHelper.isHost()
                                && confCon.canActAsCCEditor()
                                && user.canActAsCCEditor()) {
                            if (user.canEditCC()) {
                                OptionItem item = new OptionItem(21,
                                        context.getResources().getString(R.string.zm_btn_disassign_cc_typer_16896));
                                items.add(item);
                            } else {
                                OptionItem item = new OptionItem(20,
                                        context.getResources().getString(R.string.zm_btn_assign_cc_typer_16896));
                                items.add(item);
                            }
                        }
                        // Rename is offered when the local user displays as host, or when the
                        // target displays as neither host nor co-host, e.g. a co-host viewing
                        // another co-host gets no rename row.
                        boolean isDisplayAsNormalUser = !ConfUI.getInstance().isDisplayAsHost(user.getNodeId())
                                && !ConfUI.getInstance().isDisplayAsCohost(user.getNodeId());
                        if (ConfUI.getInstance().isDisplayAsHost(mySelf.getNodeId()) ||
                                isDisplayAsNormalUser) {
                            OptionItem item = new OptionItem(11,
                                    context.getResources().getString(R.string.zm_btn_rename));
                            items.add(item);
                        }

                        // Stop audio share appears only while pure computer audio is being viewed
                        // and only on the row of the user who is sharing it.
                        ShareSessionMgr shareObj = ConfMgr.getInstance().getShareObj();
                        if (shareObj != null && shareObj.isViewingPureComputerAudio()) {
                            if (mySelf.isHost() || mySelf.isCoHost() || mySelf.isBOModerator()) {
                                long audioSharingUserId = shareObj.getPureComputerAudioSharingUserID();
                                if (status != null) {
                                    if (status.isSameUser(user.getNodeId(), audioSharingUserId)) {
                                        OptionItem item = new OptionItem(22,
                                                context.getResources().getString(R.string.zm_mi_host_stop_audio_share_41468));
                                        items.add(item);
                                    }
                                }
                            }
                        }
                    }

                    // Withdraw co-host is offered by a host status for any co-host target, even
                    // though assign co-host above excludes BO moderators.
                    if (isAttHost && user.isCoHost()) {
                        OptionItem item = new OptionItem(16,
                                context.getResources().getString(R.string.zm_mi_withdraw_cohost));
                        items.add(item);
                    }

                    // far end camera control
                    if (confCon.isMeetingSupportCameraControl()
                            && (user.supportSwitchCam() && isSending || camFecc > 0) && isSending) {
                        // The condition reduces to sending video with switchable camera or camFecc
                        // above 0; the target must also be a video source, and the row requests
                        // control or gives it up depending on canControlltheCam.
                        if (isSource) {
                            OptionItem optionItem;
                            if (ConfMgr.getInstance().getVideoObj().canControlltheCam(user.getNodeId())) {
                                optionItem = new OptionItem(19,
                                        context.getResources().getString(R.string.zm_fecc_btn_give_up));
                            } else {
                                optionItem = new OptionItem(18,
                                        context.getResources().getString(R.string.zm_fecc_btn_request));
                            }
                            items.add(optionItem);
                        }
                    }
                } else {
                    // For a target in silent mode the privileged user can only expel it or let it
                    // leave silent mode.
                    OptionItem expelItem = new OptionItem(3,
                            context.getResources().getString(R.string.zm_mi_expel));
                    items.add(expelItem);
                    OptionItem item = new OptionItem(8,
                            context.getResources().getString(R.string.zm_mi_leave_silent_mode));
                    items.add(item);
                }
            } else {
                // Ordinary local user: in a webinar only the chat row can be offered, under the
                // same chat and target checks as the host branch plus the silent-mode check.
                if (confCon.isWebinar()) {
                    // in a webinar an attendee may only chat with others
                    if (!isInSilentMode && !confCon.isChatOff() && !confCon.isPrivateChatOFF() && !user.isH323User() && !user.isPureCallInUser()) {
                        OptionItem sendChatItem = new OptionItem(0,
                                context.getResources().getString(R.string.zm_mi_chat));
                        items.add(sendChatItem);
                    }
                } else {
                    if (!isInSilentMode) {
                        // This empty branch means no chat row when chat is switched off or the
                        // target is H.323 or pure call-in.
                        if (confCon.isPrivateChatOFF() || confCon.isChatOff() || user.isH323User() || user.isPureCallInUser()) {

                        } else {
                            // Chat is also blocked when the attendee chat privilege equals 3 and
                            // the target is not host, co-host or BO moderator; without a status
                            // object chat stays allowed.
                            boolean isAttendeeChatAllow = true;
                            if (!user.isHost() && !user.isCoHost() && !user.isBOModerator()) {
                                CmmConfStatus confStatusObj = ConfMgr.getInstance().getConfStatusObj();
                                if (confStatusObj != null) {
                                    int nAttendeeChatPrivilege = confStatusObj.getAttendeeChatPriviledge();
                                    if (nAttendeeChatPrivilege == 3) {
                                        isAttendeeChatAllow = false;
                                    }
                                }
                            }
                            if (isAttendeeChatAllow) {
                                OptionItem item = new OptionItem(0,
                                        context.getResources().getString(R.string.zm_mi_chat));
                                items.add(item);
                            }
                        }
                        // Camera control for an ordinary user follows the same rule as in the host
                        // branch above.
                        boolean isSending = false;
                        boolean isSource = false;
                        int camFecc = 0;
                        CmmVideoStatus status = user.getVideoStatusObj();
                        if (status != null) {
                            isSending = status.getIsSending();
                            isSource = status.getIsSource();
                            camFecc = status.getCamFecc();
                        }
                        if (confCon.isMeetingSupportCameraControl()
                                && (user.supportSwitchCam() && isSending || camFecc > 0) && isSending) {
                            if (isSource) {
                                OptionItem optionItem;
                                if (ConfMgr.getInstance().getVideoObj().canControlltheCam(user.getNodeId())) {
                                    optionItem = new OptionItem(19,
                                            context.getResources().getString(R.string.zm_fecc_btn_give_up));
                                } else {
                                    optionItem = new OptionItem(18,
                                            context.getResources().getString(R.string.zm_fecc_btn_request));
                                }
                                items.add(optionItem);
                            }
                        }
                    }
                }
            }
            // Returns the list size, which counts anything the caller put in beforehand; both
            // callers pass an empty list.
            return items.size();
        }

        /**
         * The activity may be null if the fragment is detached, in which case refreshItems builds
         * nothing.
         */
        public OptionsAdapter(ZMActivity activity, long userId) {
            super();
            this.activity = activity;
            this.userId = userId;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids because the list is rebuilt wholesale and rows have no
            // stable identity.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; every field is reset below so no state leaks from the
            // previous row.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.zm_dialog_list_item, null);
            }

            ImageView imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
            TextView txtLabel = (TextView) convertView.findViewById(R.id.txtLabel);
            View check = convertView.findViewById(R.id.check);

            OptionItem item = items.get(position);
            txtLabel.setText(item.label);
            if (item.iconRes == 0) {
                imgIcon.setVisibility(View.GONE);
            } else {
                imgIcon.setVisibility(View.VISIBLE);
                imgIcon.setImageResource(item.iconRes);
            }

            // The check mark in the shared list-item layout is always hidden, as these rows are
            // actions, not choices.
            check.setVisibility(View.GONE);
            return convertView;
        }
    }

    public UserOptionsDialog() {
        // Allows back-press cancellation; onCreateDialog also lets touches outside the dialog
        // cancel it.
        setCancelable(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    public static UserOptionsDialog findDialog(FragmentManager manager) {
        // Finds the instance by the tag showForUser uses, the class name; returns null when none
        // is shown.
        return (UserOptionsDialog) manager.findFragmentByTag(UserOptionsDialog.class.getName());
    }

    /**
     * Dismisses this dialog and the follow-up dialogs opened for the given user.
     */
    public static void dismissForUser(FragmentManager manager, long userId) {
        // Without a conference status nothing is dismissed, since user ids cannot be compared.
        CmmConfStatus status = ConfMgr.getInstance().getConfStatusObj();
        if (status == null) {
            return;
        }
        UserOptionsDialog dlg = findDialog(manager);
        // Ids are compared through isSameUser rather than ==, so this dialog and the change-host,
        // expel and assign-co-host dialogs close when they refer to the given user.
        if (dlg != null && status.isSameUser(userId, dlg.userNodeId)) {
            dlg.dismiss();
        }
        ChangeHostDialogFragment makeHostDialog = ChangeHostDialogFragment.findInstance(manager);
        if (makeHostDialog != null && status.isSameUser(userId, makeHostDialog.pendingUserId)) {
            makeHostDialog.dismiss();
        }
        ExpelUserDialog expelUserDialog = ExpelUserDialog.findInstance(manager);
        if (expelUserDialog != null && status.isSameUser(userId, expelUserDialog.userId)) {
            expelUserDialog.dismiss();
        }
        AssignCoHostDialog assignCoHostDialog = AssignCoHostDialog.findInstance(manager);
        if (assignCoHostDialog != null && status.isSameUser(userId, assignCoHostDialog.userId)) {
            assignCoHostDialog.dismiss();
        }
    }

    /**
     * Refreshes whatever user the open dialog targets, unlike refreshIfSameUser which first checks
     * the user.
     */
    public static void refreshDialog(@NonNull FragmentManager manager) {
        UserOptionsDialog dlg = findDialog(manager);
        if (dlg == null) {
            return;
        }
        ConfMgr confMgr = ConfMgr.getInstance();
        if (confMgr.getConfStatusObj() == null) {
            return;
        }
        // The dialog may dismiss itself here if the rebuilt list is empty.
        dlg.refreshItems();
    }

    public static void refreshIfSameUser(FragmentManager manager, long userId) {
        UserOptionsDialog dlg = findDialog(manager);
        if (dlg == null) {
            return;
        }
        CmmConfStatus status = ConfMgr.getInstance().getConfStatusObj();
        if (status == null) {
            return;
        }
        // Only a change concerning the dialog's own target triggers a rebuild.
        if (status.isSameUser(userId, dlg.userNodeId)) {
            dlg.refreshItems();
        }
    }

    public static boolean showForUser(FragmentManager manager, long userId) {
        // check if we got any options for this user
        AppContextProvider appContextProvider = AppContextProvider.getInstance();
        // The throwaway list only counts the options; the dialog builds its own rows later in
        // onResume through refreshItems.
        int optionCount = OptionsAdapter.buildOptions(new ArrayList<>(), appContextProvider, userId);
        if (optionCount == 0) {
            return false;
        }

        Bundle args = new Bundle();
        // The "userId" key must match the one read in onCreateDialog and in the click listener.
        args.putLong("userId", userId);
        UserOptionsDialog dialog = new UserOptionsDialog();
        dialog.setArguments(args);
        // The class name tag is what findDialog looks up.
        dialog.show(manager, UserOptionsDialog.class.getName());
        return true;
    }

    /**
     * Rebuilds from the live conference state, e.g. once the target leaves, buildOptions returns
     * 0, the list stays empty and the dialog dismisses itself.
     */
    public void refreshItems() {
        // Clearing first avoids duplicates, because buildOptions only appends.
        adapter.items.clear();
        if (adapter.activity != null) {
            OptionsAdapter.buildOptions(adapter.items, adapter.activity, adapter.userId);
        }

        // Notifies before the possible dismissal so the list view never shows stale rows.
        adapter.notifyDataSetChanged();

        if (adapter.getCount() == 0) {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // userNodeId is 0 when onCreateDialog found no user, so a placeholder dialog is closed as
        // soon as it resumes.
        if (userNodeId != 0) {
            refreshItems();
        } else {
            dismiss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The argument set by showForUser; onCreateDialog assumes arguments are present.
        userNodeId = args.getLong("userId");

        ConfMgr confMgr = ConfMgr.getInstance();
        CmmUser user = confMgr.getUserById(userNodeId);
        if (user == null) {
            // Zeroing marks the fragment for dismissal in onResume while still returning a valid,
            // empty dialog, as onCreateDialog must not return null.
            userNodeId = 0;
            AlertParams emptyParams = new AlertParams(getActivity());
            AlertDialog2 emptyDialog = new AlertDialog2(emptyParams, emptyParams.theme);
            emptyParams.dialog = emptyDialog;
            emptyDialog.setCancelable(emptyParams.cancelable);
            return emptyDialog;
        }

        AlertParams params;
        // The adapter starts empty; rows are added by refreshItems in onResume.
        adapter = new OptionsAdapter((ZMActivity) this.getActivity(), userNodeId);

        // The avatar is either a drawable id for phone or H.323 users or the user's small picture
        // path; createAvatarDialogTitleView receives either.
        Object userPhoto;
        if (user.isPureCallInUser()) {
            userPhoto = DrawableIds.zm_phone_avatar;
        } else if (user.isH323User()) {
            userPhoto = DrawableIds.zm_h323_avatar;
        } else {
            userPhoto = user.getSmallPicPath();
        }
        params = new AlertParams(getActivity());
        params.customTitleView = DialogUtils.createAvatarDialogTitleView(
                this.getActivity(), user.getScreenName(), userPhoto);

        // Local alias read by the params assignment below; the click listener looks up the field
        // again at click time.
        OptionsAdapter adapter = this.adapter;

        // set the menu items and their click listener
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UserOptionsDialog parent = UserOptionsDialog.this;
                OptionsAdapter adapter = parent.adapter;
                // The target id is re-read from the arguments rather than from userNodeId, so it
                // stays the id showForUser passed.
                long userId = getArguments().getLong("userId");
                // The row is found by the clicked position, which is valid as long as the adapter
                // list is what the dialog displays.
                OptionItem option = parent.adapter.items.get(which);
                if (option == null) {
                    return;
                }

                int action = option.action;
                switch (action) {
                    case 0: // chat
                    {
                        // A true "sdk_no_chat" preference makes the chat row do nothing.
                        if (PreferenceUtil.readBooleanValue("sdk_no_chat", false)) {
                            break;
                        }
                        ZMActivity act = (ZMActivity) parent.getActivity();
                        if (act == null) {
                            break;
                        }
                        ConfLocalHelper.showChatUI(act, userId);
                    }
                    break;
                    case 1: // toggle mute
                    {
                        // Each user command re-fetches the user because it may have left since the
                        // rows were built.
                        CmmUser user = ConfMgr.getInstance().getUserById(userId);
                        if (user == null) {
                            break;
                        }
                        int cmd;
                        CmmAudioStatus audioStatusObj = user.getAudioStatusObj();
                        // Command 47 is sent when the user is currently muted and 46 otherwise, so
                        // one action code covers both labels.
                        if (audioStatusObj.getIsMuted()) {
                            cmd = 47;
                        } else {
                            cmd = 46;
                        }
                        ConfMgr.getInstance().handleUserCmd(cmd, userId);
                    }
                    break;
                    case 2: // make host
                    {
                        ZMActivity act = (ZMActivity) parent.getActivity();
                        if (act == null) {
                            break;
                        }
                        // Host change is handed to a separate dialog keyed by the same "userId"
                        // argument, which dismissForUser can later close.
                        ChangeHostDialogFragment makeHostDialog = new ChangeHostDialogFragment();
                        Bundle args = new Bundle();
                        args.putLong("userId", userId);
                        makeHostDialog.setArguments(args);
                        makeHostDialog.show(act.getSupportFragmentManager(), ChangeHostDialogFragment.class.getName());
                    }
                    break;
                    case 3: // expel from meeting
                    {
                        ZMActivity act = (ZMActivity) parent.getActivity();
                        if (act == null) {
                            break;
                        }
                        // Expelling likewise goes through its own dialog rather than a direct
                        // command.
                        ExpelUserDialog expelUserDialog = new ExpelUserDialog();
                        Bundle args = new Bundle();
                        args.putLong("userId", userId);
                        expelUserDialog.setArguments(args);
                        expelUserDialog.show(act.getSupportFragmentManager(), ExpelUserDialog.class.getName());
                    }
                    break;
                    case 4: // allow or disallow record
                    {
                        CmmUser user = ConfMgr.getInstance().getUserById(userId);
                        if (user == null) {
                            break;
                        }
                        // Command 32 when the user can already record, 31 when not, mirroring the
                        // label chosen in buildOptions.
                        if (user.canRecord()) {
                            ConfMgr.getInstance().handleUserCmd(32, userId);
                        } else {
                            ConfMgr.getInstance().handleUserCmd(31, userId);
                        }
                    }
                    break;
                    case 5: // spotlight video
                    {
                        VideoSessionMgr video = ConfMgr.getInstance().getVideoObj();
                        if (video != null) {
                            // true sets the user as spotlight leader; case 6 passes false for the
                            // same user to clear it.
                            video.setLeadShipMode(true, userId);
                        }
                    }
                    break;
                    case 6: // remove spotlight
                    {
                        VideoSessionMgr video = ConfMgr.getInstance().getVideoObj();
                        if (video != null) {
                            video.setLeadShipMode(false, userId);
                        }
                    }
                    break;
                    case 7: // enter silent mode / put on waiting
                    {
                        CmmUser user = ConfMgr.getInstance().getUserById(userId);
                        if (user == null) {
                            break;
                        }
                        // Acts only on a user not already in silent mode, so a stale row does not
                        // resend command 41.
                        if (user.inSilentMode()) {
                            break;
                        }
                        ConfMgr.getInstance().handleUserCmd(41, userId);
                    }
                    break;
                    case 8: // leave silent mode
                    {
                        CmmUser user = ConfMgr.getInstance().getUserById(userId);
                        if (user == null) {
                            break;
                        }
                        // Leaving silent mode is sent only while the user is still in it.
                        if (!user.inSilentMode()) {
                            break;
                        }
                        ConfMgr.getInstance().handleUserCmd(42, userId);
                    }
                    break;
                    case 9: // raise hand
                    {
                        CmmUser user = ConfMgr.getInstance().getUserById(userId);
                        if (user == null) {
                            break;
                        }
                        // An already raised hand makes this a no-op.
                        if (user.getRaiseHandState()) {
                            break;
                        }

                        ZMActivity act = (ZMActivity) parent.getActivity();
                        if (act == null) {
                            break;
                        }
                        // For oneself, when handleMySelfRaisHandAction returns false,
                        // HandRaiseHelper raises the hand and command 35 is not sent; in every
                        // other case command 35 is sent.
                        if (ConfLocalHelper.isMySelf(userId)
                                && !ConfLocalHelper.handleMySelfRaisHandAction(act, null)) {
                            HandRaiseHelper.raiseHand(act, userId);
                            break;
                        }
                        ConfMgr.getInstance().handleUserCmd(35, userId);
                    }
                    break;
                    case 10: // lower hand
                    {
                        CmmUser user = ConfMgr.getInstance().getUserById(userId);
                        if (user == null) {
                            break;
                        }
                        // Lowering is sent only while the hand is still up.
                        if (!user.getRaiseHandState()) {
                            break;
                        }
                        ConfMgr.getInstance().handleUserCmd(36, userId);
                    }
                    break;
                    case 11: // rename
                        // Rename is delegated to RenameUserDialog with the same target id.
                        RenameUserDialog.show(parent.getFragmentManager(), userId);
                        break;
                    case 12: // stop video
                    {
                        CmmUser user = ConfMgr.getInstance().getUserById(userId);
                        if (user == null) {
                            break;
                        }
                        // The host-mute permission is checked again at click time before sending
                        // command 61.
                        if (!user.videoCanMuteByHost()) {
                            break;
                        }
                        ConfMgr.getInstance().handleUserCmd(61, userId);
                    }
                    break;
                    case 13: // downgrade to attendee
                    {
                        // The downgrade item (built with 2) goes to the promote dialog's callback
                        // if that dialog exists, else to the promote fragment's callback; with
                        // neither, nothing happens.
                        PromoteAttendeeDialog promoteDialog = PromoteAttendeeDialog.findInstance(parent.getFragmentManager());
                        PromoteAttendeeFragment promoteAttendeeFragment = PromoteAttendeeFragment.findInstance(parent.getFragmentManager());
                        PromoteOrDowngradeItem promoteAttendee = PromoteOrDowngradeItem.getPromoteAttendeeItem(userId, 2);
                        if (promoteAttendee != null) {
                            if (promoteDialog != null) {
                                if (promoteDialog.callback != null) {
                                    promoteDialog.callback.onPromoteOrDowngrade(promoteAttendee);
                                }
                            } else if (promoteAttendeeFragment != null) {
                                if (promoteAttendeeFragment.callback != null) {
                                    promoteAttendeeFragment.callback.onPromoteOrDowngrade(promoteAttendee);
                                }
                            }
                        }
                    }
                    break;
                    case 14: // ask to start video
                    {
                        CmmUser user = ConfMgr.getInstance().getUserById(userId);
                        if (user == null) {
                            break;
                        }
                        // The host-unmute permission is checked again before sending command 62.
                        if (!user.videoCanUnmuteByHost()) {
                            break;
                        }
                        ConfMgr.getInstance().handleUserCmd(62, userId);
                    }
                    break;
                    case 15: // assign co-host
                    {
                        ZMActivity act = (ZMActivity) parent.getActivity();
                        if (act == null) {
                            break;
                        }
                        // Co-host assignment also goes through a separate dialog that
                        // dismissForUser can close.
                        AssignCoHostDialog assignCoHostDialog = new AssignCoHostDialog();
                        Bundle args = new Bundle();
                        args.putLong("userId", userId);
                        assignCoHostDialog.setArguments(args);
                        assignCoHostDialog.show(act.getSupportFragmentManager(), AssignCoHostDialog.class.getName());
                    }
                    break;
                    case 16: // withdraw co-host
                    {
                        CmmUser user = ConfMgr.getInstance().getUserById(userId);
                        if (user == null) {
                            break;
                        }
                        // Command 44 is sent only while the user is still co-host.
                        if (user.isCoHost()) {
                            ConfMgr.getInstance().handleUserCmd(44, userId);
                        }
                    }
                    break;
                    case 17: // toggle attendee chat
                    {
                        // A conference-wide command: 117 when attendee chat is currently allowed,
                        // 116 otherwise, independent of the selected user.
                        int user_cmd = ConfMgr.getInstance().isAllowAttendeeChat() ? 117 : 116;
                        ConfMgr.getInstance().handleConfCmd(user_cmd);
                    }
                    break;
                    case 18: // request camera control
                    {
                        VideoSessionMgr video = ConfMgr.getInstance().getVideoObj();
                        if (video != null) {
                            // Camera control commands go to the video session: 11 for this
                            // request, 14 for giving it up below.
                            video.handleFECCCmd(11, userId);
                        }
                    }
                    break;
                    case 19: // give up camera control
                    {
                        VideoSessionMgr video1 = ConfMgr.getInstance().getVideoObj();
                        if (video1 != null) {
                            video1.handleFECCCmd(14, userId);
                        }
                    }
                    break;
                    case 20: // assign closed caption typer
                        // Commands 33 and 34 assign and withdraw the caption typer without
                        // rechecking the user.
                        ConfMgr.getInstance().handleUserCmd(33, userId);
                        break;
                    case 21: // withdraw closed caption typer
                        ConfMgr.getInstance().handleUserCmd(34, userId);
                        break;
                    case 22: // stop computer audio share
                    {
                        ShareSessionMgr shareObj = ConfMgr.getInstance().getShareObj();
                        if (shareObj != null) {
                            // Stops the share of whoever is sharing pure computer audio now, not
                            // necessarily the selected userId.
                            shareObj.requestToStopPureComputerAudioShare(
                                    shareObj.getPureComputerAudioSharingUserID());
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        };

        // list of options with its click listener
        params.mode = 2;
        // Mode 2 makes AlertDialog2 render the adapter as a clickable list wired to the listener.
        params.adapter = adapter;
        params.mode = 2;
        params.onClickListener = onClickListener;
        // A zero divider height removes separators between rows.
        params.dividerHeight = 0;
        AlertDialog2 dialog2 = new AlertDialog2(params, params.theme);
        // The params keep a back reference to the dialog they configure, set before it is
        // returned.
        params.dialog = dialog2;
        dialog2.setCancelable(params.cancelable);
        // Touching outside cancels the dialog, in addition to the cancelable flag from the params.
        dialog2.setCanceledOnTouchOutside(true);
        return dialog2;
    }
}
