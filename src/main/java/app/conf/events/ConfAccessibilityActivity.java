/*
 * Turns conference events into screen-reader announcements for a conference activity, and builds
 * spoken text for chat messages. The last recording announcement is kept in a field and in a
 * retained fragment that has no UI. After the activity is recreated, onCreate restores that text,
 * so announceRecordingState speaks only when the recording state text changes.
 * announceRaiseHandKey filters events by code and passes them to announceRaisedHand, which looks
 * up the user and speaks a raised-hand or lowered-hand message. describeChatMessage is static and
 * reads only the conference managers and the given context.
 */
package app.conf.events;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.conf.model.ConfChatMessage2;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.util.ConfLocalHelper;

import java.util.Locale;

import app.fragment.base.BaseFragment;
import com.alririx.shangfayun.R;

import us.zoom.androidlib.util.AccessibilityUtil;
import us.zoom.androidlib.util.CompatUtils;
import us.zoom.androidlib.util.StringUtil;

public class ConfAccessibilityActivity extends ConfActivity {
    /**
     * Text of the last recording state that was announced. It is compared with the newly computed
     * text so the same state is not spoken twice, and it is empty or null until the first check
     * seeds it.
     */
    public String recordingAnnouncement;
    /**
     * Cached reference to the retained fragment; getRetainedFragment uses it before falling back
     * to a tag lookup.
     */
    public RetainedStateFragment retainedFragment;

    public static class RetainedStateFragment extends BaseFragment {
        public String announcement;

        /**
         * setRetainInstance(true) keeps this fragment instance across configuration changes, so
         * announcement outlives the activity that wrote it.
         */
        public RetainedStateFragment() {
            setRetainInstance(true);
        }
    }

    /**
     * Acts only when a screen reader is on and the event code is 79. It also returns silently if
     * the record manager or the conference status is missing.
     */
    public void announceRecordingState(View view, int i) {
        if (AccessibilityUtil.isScreenReaderEnabled(this) && 79 == i) {
            RecordMgr recordMgr = ConfMgr.getInstance().getRecordMgr();
            if (recordMgr != null) {
                CmmConfStatus confStatusObj = ConfMgr.getInstance().getConfStatusObj();
                if (confStatusObj != null) {
                    boolean theMeetingisBeingRecording = recordMgr.theMeetingisBeingRecording();
                    boolean recordingInProgress = recordMgr.isRecordingInProgress();
                    // Picks the state text. When recording is in progress it gives preparing while
                    // connecting, otherwise paused or recording. When it is not in progress it
                    // gives started if the meeting is being recorded, otherwise stopped. Example:
                    // in progress, not connecting and paused gives the paused text.
                    String string = recordingInProgress ? confStatusObj.isCMRInConnecting() ? getString(R.string.zm_record_status_preparing) : recordMgr.isCMRPaused() ? getString(R.string.zm_record_status_paused) : getString(R.string.zm_record_status_recording) : theMeetingisBeingRecording ? getString(R.string.zm_accessibility_record_started_23040) : getString(R.string.zm_accessibility_record_stoped_23040);
                    // Seeding with the stopped text means that a first check finding the stopped
                    // state announces nothing.
                    if (StringUtil.isEmptyOrNull(this.recordingAnnouncement)) {
                        this.recordingAnnouncement = getString(R.string.zm_accessibility_record_stoped_23040);
                    }
                    if (!StringUtil.isSameString(this.recordingAnnouncement, string)) {
                        RetainedStateFragment retainedStateFragment = getRetainedFragment();
                        // Both copies are updated before announcing, so a recreated activity
                        // starts from the latest state.
                        this.recordingAnnouncement = string;
                        retainedStateFragment.announcement = string;
                        if (!recordingInProgress) {
                            // English locales announce nothing while no recording is in progress
                            boolean isEnglish = true;
                            Locale locale = CompatUtils.getDefaultLocale();
                            // A null default locale leaves isEnglish true, so it is handled like
                            // English.
                            if (locale != null) {
                                String language = locale.getLanguage();
                                if (StringUtil.isEmptyOrNull(language) || !language.trim().toLowerCase().equals("en")) {
                                    isEnglish = false;
                                }
                            }
                            if (isEnglish) {
                                string = "";
                            }
                        }
                        // The string may be empty here if the English branch cleared it.
                        AccessibilityUtil.announce(view, string, false);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RetainedStateFragment retainedStateFragment = getRetainedFragment();
        this.retainedFragment = retainedStateFragment;
        // No retained fragment was found by tag, which happens on a first creation. A new one is
        // added under the class-name tag that getRetainedFragment searches for.
        if (retainedStateFragment == null) {
            this.retainedFragment = new RetainedStateFragment();
            getSupportFragmentManager().beginTransaction().add(this.retainedFragment, RetainedStateFragment.class.getName()).commit();
        }
        // Restores the last announcement; a new fragment gives null, which announceRecordingState
        // seeds later.
        this.recordingAnnouncement = getRetainedFragment().announcement;
    }

    /**
     * Returns an empty string for a null message or context. The receiver starts as the raw
     * receiver name, or the me label when the receiver is the local user, and the message type may
     * then override it.
     */
    public static String describeChatMessage(Context context, ConfChatMessage2 message) {
        if (message == null || context == null) {
            return "";
        }
        String receiverName = message.receiverName;
        CmmConfStatus confStatusObj = ConfMgr.getInstance().getConfStatusObj();
        if (confStatusObj != null && confStatusObj.isMyself(message.receiverId)) {
            receiverName = context.getString(R.string.zm_webinar_txt_me);
        }
        boolean isWebinar = ConfLocalHelper.isWebinar();
        int messageType = message.messageType;
        // Type 0 replaces the receiver with everyone, or with panelists and attendees in a
        // webinar. Type 2 formats the receiver together with the all-panelists label. Type 1 uses
        // the all-panelists label alone. Any other type keeps the receiver from above.
        if (messageType == 0) {
            receiverName = context.getString(isWebinar ? R.string.zm_mi_panelists_and_attendees_11380 : R.string.zm_webinar_txt_everyone);
        } else if (messageType == 2) {
            receiverName = context.getString(R.string.zm_webinar_txt_label_ccPanelist, new Object[]{receiverName, context.getString(R.string.zm_webinar_txt_all_panelists)});
        } else if (messageType == 1) {
            receiverName = context.getString(R.string.zm_webinar_txt_all_panelists);
        }
        return context.getString(R.string.zm_accessibility_receive_message_19147, new Object[]{message.senderName, receiverName, message.content});
    }

    /**
     * Returns the cached field when it is set. Otherwise it looks up the fragment by its
     * class-name tag, which gives null if the fragment was never added.
     */
    public final RetainedStateFragment getRetainedFragment() {
        RetainedStateFragment retainedStateFragment = this.retainedFragment;
        if (retainedStateFragment != null) {
            return retainedStateFragment;
        }
        return (RetainedStateFragment) getSupportFragmentManager().findFragmentByTag(RetainedStateFragment.class.getName());
    }

    public final void announceRaisedHand(View view, long userId, boolean raised) {
        CmmUser userById = ConfMgr.getInstance().getUserById(userId);
        // Nothing is spoken when the user is not found or has an empty screen name.
        if (userById != null) {
            String screenName = userById.getScreenName();
            if (!StringUtil.isEmptyOrNull(screenName)) {
                AccessibilityUtil.announce(view, getString(raised ? R.string.zm_accessibility_someone_raised_hand_23051 : R.string.zm_description_msg_xxx_lower_hand, new Object[]{screenName}), false);
            }
        }
    }

    /**
     * Works only with a screen reader on: code 35 announces a raised hand, 36 a lowered hand, and
     * any other code is ignored.
     */
    public void announceRaiseHandKey(View view, int i, long userId) {
        if (AccessibilityUtil.isScreenReaderEnabled(this)) {
            if (i == 35) {
                announceRaisedHand(view, userId, true);
            } else if (i == 36) {
                announceRaisedHand(view, userId, false);
            }
        }
    }
}
