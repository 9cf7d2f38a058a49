/*
 * Holds one scheduled meeting as a serializable value object, and also acts as the click handler
 * for the buttons of its own list row. fromMeetingInfo and toMeetingInfo copy fields to and from
 * the MeetingInfo model, converting start and repeat-end times between that model's seconds and
 * this object's milliseconds. onClick dispatches on the clicked view's id to start or join the
 * meeting, to send invitations through a message-sending fragment with an optional calendar file,
 * or to open the edit screen with this object serialized into the arguments.
 */
package app.conf.model;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.collection.SparseArrayCompat;

import app.conf.events.MeetingEventTrack;
import app.chat.ui.MeetingEditFragment;
import app.util.Utils;
import com.alririx.shangfayun.R;
import app.template.FallbackResolver;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfo;
import com.belrozo.videobox.ptapp.MonitorLogService;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.MeetingInvitationUtil;
import com.belrozo.videobox.util.ZmPtUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.TimeZone;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMSendMessageFragment;
import us.zoom.androidlib.util.AndroidAppUtil;

public class ScheduledMeeting implements Serializable, View.OnClickListener {
		public String  topic;
		/**
		 * Also feeds ZmPtUtils.isRequiredPasswordForUpdateMeeting, together with
		 * usePmiAsMeetingId, when a successful start is tracked.
		 */
		public boolean canJoinBeforeHost;
		public long    startTime;             // 会议开始时间，毫秒
		public String  timeZoneId;
		/**
		 * isRepeating tests only for REPEAT. The SCHEDULE default stays when an instance is built
		 * directly instead of through fromMeetingInfo.
		 */
		public MeetingInfo.MeetingType meetingType = MeetingInfo.MeetingType.SCHEDULE;
		public int     duration;
		public int     extendMeetingType;     // 1: personal meeting ID, -999: "add calendar" action item
		public boolean hostVideoOff;
		public boolean attendeeVideoOff;
		public boolean voipOff;
		public boolean telephonyOff;
		public boolean usePmiAsMeetingId;
		
	public long meetingNumber;
	public String uuid;
	/**
	 * This numeric code is separate from meetingType. It is copied to MeetingInfo and mapped by
	 * toRepeatType when deciding whether to create a calendar file.
	 */
	public int repeatType = 0;
	/**
	 * Held in milliseconds like startTime; MeetingInfo holds it in seconds.
	 */
	public long repeatEndTime;
	public boolean onlySignJoin;
	public boolean onlySpecifiedDomainsJoin;
	public String specialDomains;
	public boolean enableAutoRecordingCloud;
	public boolean enableAutoRecordingLocal;
	public boolean enableAudioWatermark;
	
	public String password;
	public int meetingStatus;
	public String inviteEmailContent;
	/**
	 * Overwritten by the invite click before the meeting is exported for the calendar file.
	 */
	public String inviteEmailContentWithTime;
	/**
	 * Filled into the SMS invitation template under the key joinMeetingUrl.
	 */
	public String joinMeetingUrl = null;
	public String callinNumber = null;
	public String h323Gateway = null;
	public boolean pstnEnabled = false;
	public String meetingHostId = null;
	public String meetingHostName = null;
	public String meetingHostEmail = null;
	public String otherTeleConfInfo;
	public boolean selfTelephonyOn;
	public long originalMeetingNumber;
	public boolean isCnMeeting;
	public boolean enableMeetingToPublic;
	/**
	 * Picks starting (true) or joining (false) in onClick, and the Start or Join label the list
	 * adapter shows.
	 */
	public boolean canStartMeeting = true;
	/**
	 * When false, the list row shows a notice in place of the meeting number and hides its start
	 * button.
	 */
	public boolean isZoomMeeting = true;
	public String meetingNumberText; // shown when meetingNumber is 0
	/**
	 * Builds a new instance field by field. Times arrive in seconds and are multiplied by 1000L,
	 * so the product is computed as a long: 90 s becomes 90000 ms. meetingHostEmail is not read
	 * here and stays null. canStartMeeting and isZoomMeeting keep their true defaults, and
	 * meetingNumberText stays null.
	 */
	public static ScheduledMeeting fromMeetingInfo(MeetingInfo info) {
		ScheduledMeeting meeting = new ScheduledMeeting();
		meeting.topic = info.getTopic();
		meeting.startTime = info.getStartTime() * 1000L;
		meeting.duration = info.getDuration();
		meeting.meetingType = info.getType();
		meeting.meetingNumber = info.getMeetingNumber();
		meeting.password = info.getPassword();
		meeting.uuid = info.getId();
		meeting.meetingStatus = info.getMeetingStatus();
		meeting.inviteEmailContent = info.getInviteEmailContent();
		meeting.inviteEmailContentWithTime = info.getInviteEmailContentWithTime();
		meeting.canJoinBeforeHost = info.getCanJoinBeforeHost();
		meeting.repeatType = info.getRepeatType();
		meeting.repeatEndTime = info.getRepeatEndTime() * 1000L;
		meeting.joinMeetingUrl = info.getJoinMeetingUrl();
		meeting.callinNumber = info.getCallinNumber();
		meeting.pstnEnabled = info.getPSTNEnabled();
		meeting.h323Gateway = info.getH323Gateway();
		meeting.meetingHostId = info.getMeetingHostID();
		meeting.meetingHostName = info.getMeetingHostName();
		info.getIsShareOnlyMeeting();
		meeting.extendMeetingType = info.getExtendMeetingType();
		meeting.hostVideoOff = info.getHostVideoOff();
		meeting.attendeeVideoOff = info.getAttendeeVideoOff();
		meeting.voipOff = info.getVoipOff();
		meeting.telephonyOff = info.getTelephonyOff();
		meeting.otherTeleConfInfo = info.getOtherTeleConfInfo();
		meeting.selfTelephonyOn = info.getIsSelfTelephonyOn();
		meeting.usePmiAsMeetingId = info.getUsePmiAsMeetingID();
		meeting.originalMeetingNumber = info.getOriginalMeetingNumber();
		meeting.isCnMeeting = info.getIsCnMeeting();
		meeting.timeZoneId = info.getTimeZoneId();
		
		meeting.onlySignJoin = info.getIsOnlySignJoin();
		meeting.onlySpecifiedDomainsJoin = info.getIsOnlySpecifiedDomainsJoin();
		meeting.specialDomains = info.getSpecialDomains();
		meeting.enableMeetingToPublic = info.getIsEnableMeetingToPublic();
		meeting.enableAutoRecordingCloud = info.getIsEnableAutoRecordingCloud();
		meeting.enableAutoRecordingLocal = info.getIsEnableAutoRecordingLocal();
		meeting.enableAudioWatermark = info.getIsEnableAudioWatermark();
		return meeting;
	}

	/**
	 * Integer division truncates, so 1500 ms becomes 1 s and any sub-second part of startTime is
	 * lost. isCnMeeting, timeZoneId, canStartMeeting, isZoomMeeting and meetingNumberText are not
	 * carried into MeetingInfo.
	 */
	public MeetingInfo toMeetingInfo() {
		MeetingInfo info = new MeetingInfo();
		info.setTopic(topic);
		info.setStartTime(startTime / 1000L);
		info.setDuration(duration);
		info.setType(meetingType);
		info.setMeetingNumber(meetingNumber);
		info.setPassword(password);
		info.setId(uuid);
		info.setMeetingStatus(meetingStatus);
		info.setInviteEmailContent(inviteEmailContent);
		info.setInviteEmailContentWithTime(inviteEmailContentWithTime);
		info.setCanJoinBeforeHost(canJoinBeforeHost);
		info.setRepeatType(repeatType);
		info.setRepeatEndTime(repeatEndTime / 1000L);
		info.setJoinMeetingUrl(joinMeetingUrl);
		info.setCallinNumber(callinNumber);
		info.setPSTNEnabled(pstnEnabled);
		info.setH323Gateway(h323Gateway);
		info.setMeetingHostID(meetingHostId);
		info.setMeetingHostName(meetingHostName);
		info.setMeetingHostEmail(meetingHostEmail);
		info.setExtendMeetingType(extendMeetingType);
		info.setHostVideoOff(hostVideoOff);
		info.setAttendeeVideoOff(attendeeVideoOff);
		info.setVoipOff(voipOff);
		info.setTelephonyOff(telephonyOff);
		info.setOtherTeleConfInfo(otherTeleConfInfo);
		info.setIsSelfTelephonyOn(selfTelephonyOn);
		info.setUsePmiAsMeetingID(usePmiAsMeetingId);
		info.setOriginalMeetingNumber(originalMeetingNumber);
		
		info.setIsOnlySignJoin(onlySignJoin);
		info.setIsOnlySpecifiedDomainsJoin(onlySpecifiedDomainsJoin);
		info.setSpecialDomains(specialDomains);
		info.setIsEnableMeetingToPublic(enableMeetingToPublic);
		info.setIsEnableAutoRecordingCloud(enableAutoRecordingCloud);
		info.setIsEnableAutoRecordingLocal(enableAutoRecordingLocal);
		info.setIsEnableAudioWatermark(enableAudioWatermark);
		return info;
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		// The start button exists on both the personal-meeting row and regular rows; the adapter
		// wires it to this object.
		if (id == R.id.btnStart) {
			Context context = view.getContext();
			if (canStartMeeting) {
				// The cast requires the row to sit in a ZMActivity. Event tracking runs only when
				// startMeeting reports success.
				if (ConfActivity.startMeeting((ZMActivity) context, meetingNumber, uuid)) {
					SparseBooleanArray bAttrs = new SparseBooleanArray();
					SparseIntArray nAttrs = new SparseIntArray();
					SparseArrayCompat<Long> lAttrs = new SparseArrayCompat<Long>();
					SparseArray<String> sAttrs = new SparseArray<String>();
					SparseArray<Object> oAttrs = new SparseArray<Object>();
					// numeric keys of the tracked event attributes
					bAttrs.put(12, false);
					bAttrs.put(18, this.isRepeating()); 
					bAttrs.put(19, !this.hostVideoOff);
					bAttrs.put(20, !this.attendeeVideoOff);
					bAttrs.put(25, this.canJoinBeforeHost);
					bAttrs.put(27, this.usePmiAsMeetingId);
					bAttrs.put(22, ZmPtUtils.isRequiredPasswordForUpdateMeeting(this.canJoinBeforeHost, this.usePmiAsMeetingId));
					
					// The default audio option is derived from the current user profile together
					// with this meeting.
					nAttrs.put(21, ZmPtUtils.getMeetingDefaultAudioOption(PTApp.getInstance().getCurrentUserProfile(), this));
					lAttrs.put(15, startTime);
					lAttrs.put(16, (long)this.duration);
					sAttrs.put(1, this.timeZoneId);
					MonitorLogService.eventTrack(new MeetingEventTrack(
							0, 0, 0, 4, bAttrs, nAttrs, lAttrs, sAttrs, oAttrs, null));
				}
			} else {
				// When canStartMeeting is false, the meeting is joined instead, and no event is
				// tracked.
				ZmPtUtils.joinMeeting(context, this);
			}
		} else if (id == R.id.btnInvite) {
			Context context = view.getContext();
			// cont becomes the email body handed to the message fragment; the subject embeds this
			// meeting's topic.
			String cont = MeetingInvitationUtil.buildEmailInvitationContent(context, this, true);
			String subject = context.getString(R.string.zm_title_meeting_invitation_email_topic, this.topic);
			String triggeredViewTag = context.getString(R.string.zm_lbl_add_invitees);
			String inviteIcsFile = null;
			
			PTApp ptapp = PTApp.getInstance();
			MeetingHelper ptService = ptapp.getMeetingHelper();
			// Without a MeetingHelper, no calendar file is made and inviteEmailContentWithTime is
			// left unchanged.
			if (ptService != null) {
				// Stored before toMeetingInfo is called, so the exported info carries the freshly
				// built invitation text.
				this.inviteEmailContentWithTime = MeetingInvitationUtil.buildEmailInvitationContent(context, this, true);
				MeetingInfo info = this.toMeetingInfo();
				AndroidAppUtil.EventRepeatType calendarRepeatType = toRepeatType(this.repeatType);
				// A calendar file is made only for meetings other than the personal one, and only
				// if they are one-off or have a repeat code the calendar supports. For example, a
				// REPEAT meeting with repeatType 0 maps to NONE and gets no file.
				if ((this.extendMeetingType != 1) && 
					(!this.isRepeating() || calendarRepeatType != AndroidAppUtil.EventRepeatType.NONE)) {
					String[] icsFiles = {context.getString(R.string.zm_meeting_invitation_ics_name)};
					if (ptService.createIcsFileFromMeeting(info, icsFiles, TimeZone.getDefault().getID())) {
						inviteIcsFile = Utils.stringBuilder("file://").append(icsFiles[0]).toString();
					}
				}
			}
			
			String joinUrl = this.joinMeetingUrl;
			long meetingNo = this.meetingNumber;
			HashMap<String, String> dict = new HashMap<String, String>();
			dict.put("joinMeetingUrl", joinUrl);
			dict.put("meetingId", String.valueOf(meetingNo));
			// The SMS body is the localized template resolved against the two keys above;
			// meetingId is the raw number without grouping.
			FallbackResolver resolver = new FallbackResolver(context.getString(R.string.zm_msg_sms_invite_scheduled_meeting));
			String smsBody = resolver.resolve(dict);
			// The context must be a ZMActivity to supply the fragment manager. inviteIcsFile stays
			// null when no calendar file was created.
			ZMSendMessageFragment.show(context, ((ZMActivity) context).getSupportFragmentManager(), null, null, subject, 
					cont, smsBody, inviteIcsFile, triggeredViewTag, -1);
		} else if (id == R.id.btnEdit) {
			// The row's context must be a ZMActivity for this cast to succeed.
			ZMActivity activity = (ZMActivity) view.getContext();
			if (activity != null) {
				Bundle args = new Bundle();
				// The whole object goes into the Bundle under key meetingItem as a Serializable,
				// so every field added to this class must itself be serializable.
				args.putSerializable("meetingItem", this);
				SimpleActivity.showFragment(activity, MeetingEditFragment.class.getName(), args, 0, true);
			}
		}
	}
	
	/**
	 * Codes 1 to 5 map to the five calendar repeat types; any other value, including 0 and
	 * negatives, falls through to NONE.
	 */
	public static AndroidAppUtil.EventRepeatType toRepeatType(int repeatType) {
		AndroidAppUtil.EventRepeatType eventRepeatType = AndroidAppUtil.EventRepeatType.NONE;
		switch (repeatType) {
		case 1:
			eventRepeatType = AndroidAppUtil.EventRepeatType.DAILY;
			break;
		case 2:
			eventRepeatType = AndroidAppUtil.EventRepeatType.WEEKLY;
			break;
		case 3:
			eventRepeatType = AndroidAppUtil.EventRepeatType.BIWEEKLY;
			break;
		case 4:
			eventRepeatType = AndroidAppUtil.EventRepeatType.MONTHLY;
			break;
		case 5:
			eventRepeatType = AndroidAppUtil.EventRepeatType.YEARLY;
			break;
		}
		return eventRepeatType;
	}
	
	/**
	 * Looks only at meetingType; repeatType is not consulted.
	 */
	public boolean isRepeating() {
		return this.meetingType == MeetingInfo.MeetingType.REPEAT;
	}
}
