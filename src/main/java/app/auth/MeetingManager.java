/*
 * Joins meetings by building a join URI and tracks the meeting state that follows. The constructor
 * registers confUiListener with the conference UI bridge and this object with PTUI and the SDK
 * sink, and their callbacks funnel into updateStatus or dispatchCallStatus. updateStatus keeps
 * currentStatus, drops repeats and posts each change to MeetingStatusListeners on the main
 * handler, while call status values go straight to CallStatusListeners on the calling thread.
 * joinMeeting refuses to start while an authenticated session has a non-idle status, so IDLE must
 * be restored, for example by Notify_VideoConfInstanceDestroyed, before another join.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.util2.AppUtils;

import app.conf.events.AppContextProvider;
import app.conf.events.tasks.TaskManager;

import com.alririx.shangfayun.R;

import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.confapp.SdkConfUIBridge;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppAPI4SDKSinkUI;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.util.PreferenceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.ListenerList;
import us.zoom.androidlib.util.StringUtil;

/**
 * 会议管理器
 */
/**
 * Manager for joining meetings and dispatching meeting status events.
 */
public class MeetingManager implements MeetingControl, PTAppAPI4SDKSinkUI.IPTAppAPI4SDKSinkUIListener, PTUI.IConfFailListener, PTUI.IInviteByCallOutListener, PTUI.ICallMeListener {
    /**
     * Supplies isAuthenticated for the join guard and domain as the host of the join URI;
     * joinMeeting dereferences it on every call, so it must be non-null.
     */
    public AuthManager session;
    /**当前会议状态 */
    /** current meeting status */
    public MeetingStatus currentStatus = MeetingStatus.MEETING_STATUS_IDLE;

    /** status listeners, notified on the main thread */
    public ListenerList statusListeners = new ListenerList();;
    /** call out/call me status listeners */
    public ListenerList callStatusListeners = new ListenerList();;

    /**
     * Called when the conference instance is gone; returning to IDLE is what lets joinMeeting
     * accept the next join.
     */
    @Override
    public void Notify_VideoConfInstanceDestroyed() {
        // Clears partly collected event bits so they cannot count toward the next meeting's 0x0f
        // check.
        pendingFlags = 0;
        updateStatus(MeetingStatus.MEETING_STATUS_IDLE, 0, 0);
    }

    /**
     * Constructor for MeetingManager
     * @param session
     */
    public MeetingManager(AuthManager session) {
        this.session = session;
        // Field initializers, including confUiListener and pendingFlags, run before this
        // constructor body, so the listener registered here is already non-null even though it is
        // declared further down.
        SdkConfUIBridge.getInstance().addListener(confUiListener);
        PTUI.getInstance().addConfFailListener(this);
        PTUI.getInstance().addInviteByCallOutListener(this);
        PTUI.getInstance().addCallMeListener(this);

        // The sink singleton is installed into PTApp before this object subscribes to it, so the
        // sink's callbacks reach this manager.
        PTApp.getInstance().setPTAppAPI4SDKSink(PTAppAPI4SDKSinkUI.getInstance());
        PTAppAPI4SDKSinkUI.getInstance().addListener(this);
    }

    /**
     * Call-out and call-me updates share one path, and a status of 0 from either is dropped in
     * dispatchCallStatus.
     */
    @Override
    public void onCallOutStatusChanged(int status){
        dispatchCallStatus(status);
    }

    @Override
    public void onCallMeStatusChanged(int status) {
        dispatchCallStatus(status);
    }

    /**
     * Translates the conference error into a failReason for MEETING_STATUS_FAILED and passes
     * internalError through unchanged.
     */
    @Override
    public void onConfFail(int error,int internalError) {
        MeetingStatus newStatus = MeetingStatus.MEETING_STATUS_FAILED;
        // Kept for any error without a case below, so error 2 or 25, for example, reports FAILED
        // with reason 100.
        int failReason = 100; // Use unknown code
        switch (error) {
            // Error 1 produces no status change and no listener call at all.
            case 1:
                return; // Ignore
            // The mapping is not a fixed offset: error 4 stays 4, error 5 becomes 15 and error 11
            // becomes 5.
            case 4:
                failReason = 4;
                break;
            case 5:
                failReason = 15;
                break;
            case 8:
                failReason = 21;
                break;
            case 10:
                failReason = 10;
                break;
            case 11:
                failReason = 5;
                break;
            case 12:
                failReason = 6;
                break;
            case 13:
                failReason = 11;
                break;
            case 14:
                failReason = 8;
                break;
            case 15:
                failReason = 9;
                break;
            case 17:
                failReason = 13;
                break;
            case 18:
                failReason = 14;
                break;
            case 19:
                failReason = 7;
                break;
            case 20:
                failReason = 12;
                break;
            case 21:
                failReason = 16;
                break;
            case 22:
                failReason = 17;
                break;
            case 23:
                failReason = 18;
                break;
            case 24:
                failReason = 19;
                break;
            case 26:
                failReason = 20;
                break;
        }
        // If currentStatus is already FAILED, updateStatus drops this second failure along with
        // its reason.
        updateStatus(newStatus, failReason, internalError);
    }

    /**
     * Maps conference UI events to meeting status changes.
     */
    public SdkConfUIBridge.ISDKConfUIListener confUiListener = new SdkConfUIBridge.SimpleSDKConfUIListener() {
        // Returns true on every path, including statuses that are not handled.
        @Override
        public boolean onConfStatusChanged2(int status, long handle) {
            // Defaults to waiting room; only overridden to INMEETING once AppUtils reports the
            // user is not held in silent mode (the waiting room).
            MeetingStatus newStatus = MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM;
            // Status 39 bypasses the four-event gate and leaves pendingFlags untouched.
            if (status == 39) {
                // Status 39 switches directly to the waiting room or in-meeting state.
                if (!AppUtils.isInSilentMode()) {
                    newStatus = MeetingStatus.MEETING_STATUS_INMEETING;
                }
            } else {
                // Each of these events sets one flag.
                boolean handled = false;
                // Example: events 8 then 62 give 0x03 and return early, and later events 6 and 5
                // raise it to 0x0f, which passes the gate below. A repeated event ORs the same bit
                // again and adds nothing.
                switch (status) {
                    case 8:
                        pendingFlags |= 0x01;
                        handled = true;
                        break;
                    case 6:
                        pendingFlags |= 0x04;
                        handled = true;
                        break;
                    case 5:
                        pendingFlags |= 0x08;
                        handled = true;
                        break;
                    case 62:
                        pendingFlags |= 0x02;
                        handled = true;
                        break;
                }
                // Any other status leaves both the flags and the meeting status as they are.
                if (!handled) {
                    return true;
                }
                // Wait until all flags are set
                if (pendingFlags != 0x0f) {
                    return true;
                }
                if (!AppUtils.isInSilentMode()) {
                    newStatus = MeetingStatus.MEETING_STATUS_INMEETING;
                }
                // The reset happens only after all four bits have arrived, whether the result is
                // INMEETING or the waiting room.
                pendingFlags = 0; // Reset for next meeting.
            }
            updateStatus(newStatus, 0, 0);
            return true;
        }

        // Maps a few conference states to meeting statuses; any other value returns early without
        // notifying anyone.
        @Override
        public boolean onConfStatusChanged(int status) {
            MeetingStatus newStatus = currentStatus;
            // Statuses 2, 5 and 10 all mean CONNECTING, so moving from one to another is a repeat
            // that updateStatus drops.
            if (status == 2 || status == 5 || status == 10) {
                newStatus = MeetingStatus.MEETING_STATUS_CONNECTING;
            } else if (status == 14) {
                newStatus = MeetingStatus.MEETING_STATUS_DISCONNECTING;
            } else if (status == 20) {
                newStatus = MeetingStatus.MEETING_STATUS_RECONNECTING;
            } else if (status == 16) {
                newStatus = MeetingStatus.MEETING_STATUS_WEBINAR_PROMOTE;
            } else if (status == 17) {
                newStatus = MeetingStatus.MEETING_STATUS_WEBINAR_DEPROMOTE;
            } else {
                return true;
            }
            updateStatus(newStatus, 0, 0);
            return true;
        }

        // Only a successful check that also allows retry moves the status to WAITINGFORHOST; every
        // other combination is ignored.
        @Override
        public void onJoinConfConfirmPasswordValidateResult(boolean success,boolean canRetry){
            if (success && canRetry){
                updateStatus(MeetingStatus.MEETING_STATUS_WAITINGFORHOST, 0, 0);
            }
        }
    };

    public void addMeetingStatusListener(MeetingStatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeMeetingStatusListener(MeetingStatusListener listener) {
        statusListeners.remove(listener);
    }

    /**
     * Call status listeners run synchronously on whichever thread reports the call status.
     */
    public void addCallStatusListener(CallStatusListener listener) {
        callStatusListeners.add(listener);
    }

    public void removeCallStatusListener(CallStatusListener listener) {
        callStatusListeners.remove(listener);
    }

    /**
     * currentStatus changes at once on the caller's thread, while listeners hear of it later on
     * the main handler, so a reader can see the new status before any callback has run.
     */
    public final void updateStatus(final MeetingStatus status, final int code, final int internalCode) {
        // Early returns if status not changed
        if (status == currentStatus) {
            return;
        }
        currentStatus = status;

        // status, code and internalCode are final captures, so each posted task reports the values
        // of its own call even if currentStatus moves on before the task runs.
        TaskManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IListener listener : statusListeners.b()) {
                    ((MeetingStatusListener) listener).onMeetingStatusChanged(status, code, internalCode);
                }
            }
        });
    }

    /**
     * Unlike updateStatus, no state is kept here: repeated values are delivered again and
     * listeners run on the current thread.
     */
    public final void dispatchCallStatus(final int status) {
        if (status == 0) {
            return; // Ignore 0
        }
        for (IListener listener : callStatusListeners.b()) {
            ((CallStatusListener) listener).onCallStatus(status);
        }
    }

    /**
     * 加入会议：1、参数有效性判断；2、拼装URI；3、交给自定义会议界面或 JoinByURLActivity 处理
     * @param context
     * @param opts
     * @param joinOpt
     * @return 0 on success, 101 if a meeting is already in progress, 99 for invalid arguments, 100 if building the URI failed.
     */
    public int joinMeeting(Context context, MeetingJoinInfo opts, JoinOptions joinOpt) {
        // Without authentication the status is treated as IDLE, so only an authenticated session
        // with a non-idle status blocks the join with 101.
        if ((session.isAuthenticated() ? currentStatus : MeetingStatus.MEETING_STATUS_IDLE) != MeetingStatus.MEETING_STATUS_IDLE) {
            Log.e("h", "joinMeeting: Already has a meeting in progress or is starting.");

            return 101;
        }

        // Exactly one of meetingNo and vanityId must be non-empty: having neither or both returns
        // 99, and displayName is not checked.
        if ((opts.meetingNo == null || opts.meetingNo.length() == 0)
                && (opts.vanityId == null || opts.vanityId.length() == 0)) {
            Log.e("h", "joinMeetingWithParams: context, meetingNo, vanityID and displayName cannot be null or empty");
            return 99;
        }

        if (opts.meetingNo != null && opts.meetingNo.length() > 0
                && opts.vanityId != null && opts.vanityId.length() > 0) {
            Log.e("h", "joinMeetingWithParams: Both meetingNo and vanityID have value,  please just set one of them");
            return 99;
        }

        StringBuilder sUri = new StringBuilder();
        String scheme = context.getString(R.string.zm_zoom_scheme);
        if(StringUtil.m(scheme)){
            scheme = "zoomus";
        }
        sUri.append(scheme + "://");
        sUri.append(session.domain).append("/join?confno=");
        // Append meeting ID or vanity ID
        if (opts.vanityId != null && opts.vanityId.length() > 0) {
            sUri.append("0&sdkVanityID=");
            sUri.append(opts.vanityId);
        } else {
            sUri.append(opts.meetingNo);
        }
        // uname is always appended, and a null displayName leaves it empty; newlines are stripped
        // before encoding, so "Ann\nLee" becomes AnnLee and "Ann Lee" becomes Ann+Lee.
        sUri.append("&uname=");
        try {
            if (opts.displayName != null) {
                sUri.append(URLEncoder.encode(opts.displayName.replaceAll("\n", ""), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e1) {
            Log.e("h", "joinMeeting: URL encode displayName failed", e1);
            // A failed name or password encoding aborts with 100 before any activity starts.
            return 100;
        }
        if (!StringUtil.m(opts.password)) {
            sUri.append("&pwd=");
            try {
                sUri.append(URLEncoder.encode(opts.password, "UTF-8"));
            } catch (UnsupportedEncodingException e1) {
                Log.e("h", "joinMeeting: URL encode displayName failed", e1);
                return 100;
            }
        }
        // For the optional values from here on, a failed encoding is only logged and the join
        // continues.
        if (!StringUtil.m(joinOpt.participantId)) {
                sUri.append("&participantid=");
            try {
                sUri.append(URLEncoder.encode(joinOpt.participantId, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Log.e("h", "URL encode participantid failed", e);
            }
        }

        if (!StringUtil.m(joinOpt.customMeetingId)) {
            sUri.append("&custom_meeting_id=");
            try {
                sUri.append(URLEncoder.encode(joinOpt.customMeetingId, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Log.e("h", "URL encode custom_meeting_id failed", e);
            }
        }

        // Each boolean option adds a flag parameter with the value 1, and a false option adds
        // nothing.
        if (joinOpt.noDrivingMode) {
            sUri.append("&no_driving_mode=1");
        }

        if (joinOpt.noInvite) {
            sUri.append("&no_invite=1");
        }

        if (joinOpt.noMeetingEndMessage) {
            sUri.append("&no_meeting_end_message=1");
        }

        if (joinOpt.noMeetingErrorMessage) {
            sUri.append("&no_meeting_error_message=1");
        }

        if (joinOpt.noTitlebar) {
            sUri.append("&no_titlebar=1");
        }

        // Hiding the bottom toolbar also requests keep_voip=1, as noDisconnectAudio does further
        // down.
        if (joinOpt.noBottomToolbar) {
            sUri.append("&no_bottom_toolbar=1");
            sUri.append("&keep_voip=1");
        }
        if (joinOpt.noDialInViaPhone) {
            sUri.append("&no_dial_in_via_phone=1");
        }

        if (joinOpt.noWebinarRegisterDialog) {
            sUri.append("&no_webinar_register_dialog=1");
        }

        if (joinOpt.noUnmuteDialog) {
            sUri.append("&no_unmute_dialog=1");
        }

        if (joinOpt.noDialOutToPhone) {
            sUri.append("&no_dial_out_to_phone=1");
        }

        if (joinOpt.noDisconnectAudio) {
            sUri.append("&no_disconnect_audio=1");
            sUri.append("&keep_voip=1");
        }

        if (joinOpt.noShare) {
            sUri.append("&no_share=1");
        }

        // The watermark flag comes from PTApp, not from joinOpt.
        if (PTApp.getInstance().isSdkNeedWaterMark()) {
            sUri.append("&show_water_mark=1");
        }

        // Both option values are appended as decimal numbers in every URI, even when they are
        // zero.
        sUri.append("&meeting_views_options=" + joinOpt.meetingViewsOptions);

        sUri.append("&invite_options=" + joinOpt.inviteOptions);

        // zc collects bit flags: zoomAttrFlag sets 0x10 and zoomRoomEnabled sets 0x08, so both
        // give zc=24, one alone gives 16 or 8, and neither gives zc=0.
        int zoomAttr = 0;

        if (joinOpt.zoomAttrFlag) {
            zoomAttr |= 0x10;
        }

        if (!StringUtil.m(joinOpt.webinarToken)) {
            sUri.append("&tk=");
            try {
                sUri.append(URLEncoder.encode(joinOpt.webinarToken, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Log.e("h", "URL encode webinar_token failed", e);
            }
        }

        if (joinOpt.zoomRoomEnabled) {
            zoomAttr |= 0x08;
        }

        sUri.append("&zc=" + zoomAttr);

        // The masking in the log call below turns ...pwd=abc&tk=xyz&zc=8 into
        // ...pwd=***&tk=***&zc=8, since each value ends at the next ampersand.
        Uri uri;

        // Password and webinar token are masked in the log.
        Log.i("h", "joinMeetingWithParams: sUri=" + sUri.toString().replaceAll("(pwd|tk)=[^&]*", "$1=***"));

        // A parse failure returns 100 and nothing is launched.
        try {
            uri = Uri.parse(sUri.toString());
        } catch (Exception e) {
            Log.e("h", "joinMeetingWithParams: Parse URL failed", e);
            return 100;
        }

        // The customized path needs both the SDK capability and the stored preference; it marks
        // the app context for custom UI and hands the URI string to Mainboard instead of starting
        // an activity.
        if (PTApp.getInstance().isSdkEnableCustomizedUI()
                && PreferenceUtil.readBooleanValue("sdk_use_customized_meeting_ui", false)) {
            AppContextProvider.getInstance().setUseCustomizedMeetingUI(true);
            Mainboard.getMainboard().notifyUrlAction(uri.toString());
        } else {
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as an
            // application context, start JoinByURLActivity.
            Intent intent = new Intent(context, JoinByURLActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            context.startActivity(intent);
        }
        // 0 only means the join was handed off; the outcome arrives later through the status
        // callbacks.
        return 0;
    }
    // When there's a pending conf joining, we use this flags marking what conf
    // events are received.
    public int pendingFlags = 0;
}
