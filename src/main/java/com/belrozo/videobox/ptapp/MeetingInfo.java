/*
 * Gathers the settings of one meeting in public fields: identity and topic, password, timing, host
 * details, invitation texts, call-in and call-out country data, recording, video and audio
 * options, and webinar and join limits. Each getter and setter reads or writes one field directly,
 * except getCalloutCountryCodesCount, which maps a null list to 0, and getType and setType, which
 * convert between the int type field and the nested MeetingType enum. Lists and the AlterHost and
 * AvailableDialinCountry objects are held by reference, so a change made through a returned object
 * is seen here.
 */
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;

public class MeetingInfo {
	public String id;
	/**
	 * Stores MeetingType as a code: 0 PRESCHEDULE, 1 INSTANT, 2 SCHEDULE, 3 REPEAT; any other
	 * value reads back as SCHEDULE.
	 */
	public int type;
    /**
     * A separate int with no enum conversion; getExtendMeetingType returns it as stored, and
     * setType does not touch it.
     */
    public int extendMeetingType;
	public String topic;
	public String password;
	public long startTime;
	public int duration;
	public String timeZoneId;
	public String assistantId;
	public String joinMeetingUrl;
	public long meetingNumber;
	public String meetingHostID;
	public String meetingHostEmail;
	public String meetingHostName;
	public String googleCalendarUrl;
	public String inviteEmailContent;
	public String inviteEmailContentWithTime;
	public String inviteEmailSubject;
	public String callinNumber;
	/**
	 * These lists may be null until set; among the getters only getCalloutCountryCodesCount checks
	 * for that.
	 */
	public ArrayList<CountryCode> callinCountryCodes;
	public ArrayList<CountryCode> calloutCountryCodes;
	public ArrayList<TSPCallInInfo> tspCallinInfo;
	public boolean isCnMeeting;
	public boolean isAudioOnlyMeeting;
	public boolean canJoinBeforeHost;
	public String h323Gateway;
	public String defaultcallInCountry;
	public int repeatType;
	public int meetingStatus;
	public int meetingWaitStatus;
	public long repeatEndTime;
	public boolean isEnableAutoRecordingCloud;
	public boolean isEnableAutoRecordingLocal;
	/**
	 * The initializer gives the same false a boolean field has by default, so a new object has it
	 * off until setEnableAutoRecordingMtgLevelFirst runs.
	 */
	public boolean isEnableAutoRecordingMtgLevelFirst = false;
	public ArrayList<AlterHost> alterHost;
	public boolean usePmiAsMeetingID;
	public boolean hostVideoOff;
	public boolean attendeeVideoOff;
	public AvailableDialinCountry availableDialinCountry;
	public boolean isSelfTelephonyOn;
    /**
     * Declares two flags: isH323Enabled, written by setH323Enabled, and PSTNEnabled, whose capital
     * P is kept in getPSTNEnabled and setPSTNEnabled.
     */
    public boolean isH323Enabled, PSTNEnabled;
	public String otherTeleConfInfo;
	public long originalMeetingNumber;
	public boolean isWebinar;
	public String webinarRegUrl;
	public String specialDomains;
	public int supportCallOutType;
	public boolean isShareOnlyMeeting;
	/**
	 * Two separate flags read by getVoipOff and getTelephonyOff; setting one leaves the other as
	 * it was.
	 */
	public boolean voipOff, telephonyOff;
	public int progressingMeetingCount;
	public boolean isEnableMeetingToPublic;
	public boolean isOnlySpecifiedDomainsJoin;
	public boolean PSTNNeedConfirm1;
	public boolean isOnlySignJoin;
    public boolean isEnableAudioWatermark;

	/**
	 * Returns the stored list itself, or null if none was set; adding to it changes this meeting's
	 * list.
	 */
	public ArrayList<AlterHost> getAlterHostList() {
		return this.alterHost;
	}

	public String getAssistantId() {
		return this.assistantId;
	}

	public boolean getAttendeeVideoOff() {
		return this.attendeeVideoOff;
	}

	public AvailableDialinCountry getAvailableDialinCountry() {
		return this.availableDialinCountry;
	}

	public ArrayList<CountryCode> getCallinCountryCodesList() {
		return this.callinCountryCodes;
	}

	public String getCallinNumber() {
		return this.callinNumber;
	}

	/**
	 * Counts call-out codes, treating a missing list as empty: null gives 0, a list of three codes
	 * gives 3.
	 */
	public int getCalloutCountryCodesCount() {

		if (this.calloutCountryCodes != null) {
			return this.calloutCountryCodes.size();
		}

		return 0;
	}

	/**
	 * Unlike the count, this returns null as is when no list was set.
	 */
	public ArrayList<CountryCode> getCalloutCountryCodesList() {
		return this.calloutCountryCodes;
	}

	public boolean getCanJoinBeforeHost() {
		return this.canJoinBeforeHost;
	}

	public String getDefaultcallInCountry() {
		return this.defaultcallInCountry;
	}

	public int getDuration() {
		return this.duration;
	}

	public int getExtendMeetingType() {
		return this.extendMeetingType;
	}

	public String getGoogleCalendarUrl() {
		return this.googleCalendarUrl;
	}

	public String getH323Gateway() {
		return this.h323Gateway;
	}

	public boolean getHostVideoOff() {
		return this.hostVideoOff;
	}

	public String getId() {
		return this.id;
	}

	public String getInviteEmailContent() {
		return this.inviteEmailContent;
	}

	public String getInviteEmailContentWithTime() {
		return this.inviteEmailContentWithTime;
	}

	public String getInviteEmailSubject() {
		return this.inviteEmailSubject;
	}

	public boolean getIsCnMeeting() {
		return this.isCnMeeting;
	}

	public boolean getIsEnableAudioWatermark() {
		return this.isEnableAudioWatermark;
	}

	/**
	 * Reads the same field as isEnableAutoRecordingCloud, so both names always agree.
	 */
	public boolean getIsEnableAutoRecordingCloud() {
		return this.isEnableAutoRecordingCloud;
	}

	/**
	 * Reads the same field as isEnableAutoRecordingLocal.
	 */
	public boolean getIsEnableAutoRecordingLocal() {
		return this.isEnableAutoRecordingLocal;
	}

	public boolean getIsEnableMeetingToPublic() {
		return this.isEnableMeetingToPublic;
	}

	/**
	 * Paired with setH323Enabled, which drops the Is from the name.
	 */
	public boolean getIsH323Enabled() {
		return this.isH323Enabled;
	}

	public boolean getIsOnlySignJoin() {
		return this.isOnlySignJoin;
	}

	public boolean getIsOnlySpecifiedDomainsJoin() {
		return this.isOnlySpecifiedDomainsJoin;
	}

	public boolean getIsSelfTelephonyOn() {
		return this.isSelfTelephonyOn;
	}

	public boolean getIsShareOnlyMeeting() {
		return this.isShareOnlyMeeting;
	}

	public String getJoinMeetingUrl() {
		return this.joinMeetingUrl;
	}

	public String getMeetingHostEmail() {
		return this.meetingHostEmail;
	}

	public String getMeetingHostID() {
		return this.meetingHostID;
	}

	public String getMeetingHostName() {
		return this.meetingHostName;
	}

	/**
	 * meetingNumber and originalMeetingNumber are separate fields; setting one never changes the
	 * other.
	 */
	public long getMeetingNumber() {
		return this.meetingNumber;
	}

	public int getMeetingStatus() {
		return this.meetingStatus;
	}

	public int getMeetingWaitStatus() {
		return this.meetingWaitStatus;
	}

	public long getOriginalMeetingNumber() {
		return this.originalMeetingNumber;
	}

	public String getOtherTeleConfInfo() {
		return this.otherTeleConfInfo;
	}

	public boolean getPSTNEnabled() {
		return this.PSTNEnabled;
	}

	public boolean getPSTNNeedConfirm1() {
		return this.PSTNNeedConfirm1;
	}

	public String getPassword() {
		return this.password;
	}

	public int getProgressingMeetingCount() {
		return this.progressingMeetingCount;
	}

	public long getRepeatEndTime() {
		return this.repeatEndTime;
	}

	public int getRepeatType() {
		return this.repeatType;
	}

	public String getSpecialDomains() {
		return this.specialDomains;
	}

	public long getStartTime() {
		return this.startTime;
	}

	public int getSupportCallOutType() {
		return this.supportCallOutType;
	}

	public boolean getTelephonyOff() {
		return this.telephonyOff;
	}

	public String getTimeZoneId() {
		return this.timeZoneId;
	}

	public String getTopic() {
		return this.topic;
	}

	public ArrayList<TSPCallInInfo> getTspCallinInfoList() {
		return this.tspCallinInfo;
	}

	/**
	 * Decodes type with a fall-through to SCHEDULE: 3 gives REPEAT, while an unknown value such as
	 * 7 or -1 also gives SCHEDULE, so the result is never null.
	 */
	public MeetingType getType() {
		if (type == 0)
			return MeetingType.PRESCHEDULE;
		else if (type == 1)
			return MeetingType.INSTANT;
		else if (type == 2)
			return MeetingType.SCHEDULE;
		else if (type == 3)
			return MeetingType.REPEAT;
		else
			return MeetingType.SCHEDULE;
	}

	/**
	 * Reports the flag only; meetingNumber is left as stored.
	 */
	public boolean getUsePmiAsMeetingID() {
		return this.usePmiAsMeetingID;
	}

	public boolean getVoipOff() {
		return this.voipOff;
	}

	public String getWebinarRegUrl() {
		return this.webinarRegUrl;
	}

	/**
	 * Read side of setAudioOnlyMeeting.
	 */
	public boolean isAudioOnlyMeeting() {
		return this.isAudioOnlyMeeting;
	}

	/**
	 * Same field as getIsEnableAutoRecordingCloud; isEnableAutoRecordingLocal below likewise
	 * matches getIsEnableAutoRecordingLocal.
	 */
	public boolean isEnableAutoRecordingCloud() {
		return this.isEnableAutoRecordingCloud;
	}

	public boolean isEnableAutoRecordingLocal() {
		return this.isEnableAutoRecordingLocal;
	}

	/**
	 * Read side of setWebinar.
	 */
	public boolean isWebinar() {
		return this.isWebinar;
	}

	/**
	 * Stores the list reference given, so later edits by the caller show through getAlterHostList;
	 * null is accepted.
	 */
	public void setAlterHost(ArrayList<AlterHost> alterHost) {
		this.alterHost = alterHost;
	}

	public void setAssistantId(String assistantId) {
		this.assistantId = assistantId;
	}

	public void setAttendeeVideoOff(boolean attendeeVideoOff) {
		this.attendeeVideoOff = attendeeVideoOff;
	}

	public void setAudioOnlyMeeting(boolean isAudioOnlyMeeting) {
		this.isAudioOnlyMeeting = isAudioOnlyMeeting;
	}

	/**
	 * Keeps the object passed in, so getAvailableDialinCountry returns that same instance.
	 */
	public void setAvailableDialinCountry(
			AvailableDialinCountry availableDialinCountry) {
		this.availableDialinCountry = availableDialinCountry;
	}

	public void setCallinCountryCodes(
			ArrayList<CountryCode> callinCountryCodes) {
		this.callinCountryCodes = callinCountryCodes;
	}

	public void setCallinNumber(String callinNumber) {
		this.callinNumber = callinNumber;
	}

	/**
	 * A null list is allowed; getCalloutCountryCodesCount then reports 0 and
	 * getCalloutCountryCodesList returns null.
	 */
	public void setCalloutCountryCodes(
			ArrayList<CountryCode> calloutCountryCodes) {
		this.calloutCountryCodes = calloutCountryCodes;
	}

	public void setCanJoinBeforeHost(boolean canJoinBeforeHost) {
		this.canJoinBeforeHost = canJoinBeforeHost;
	}

	public void setDefaultcallInCountry(String defaultcallInCountry) {
		this.defaultcallInCountry = defaultcallInCountry;
	}

	/**
	 * Stores the value with no range check; zero or negative durations are kept as given.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * Writes the same field as setIsEnableAutoRecordingCloud, so the later call of the two wins.
	 */
	public void setEnableAutoRecordingCloud(boolean isEnableAutoRecordingCloud) {
		this.isEnableAutoRecordingCloud = isEnableAutoRecordingCloud;
	}

	/**
	 * Writes the same field as setIsEnableAutoRecordingLocal; the later call wins.
	 */
	public void setEnableAutoRecordingLocal(boolean isEnableAutoRecordingLocal) {
		this.isEnableAutoRecordingLocal = isEnableAutoRecordingLocal;
	}

	public void setEnableAutoRecordingMtgLevelFirst(
			boolean isEnableAutoRecordingMtgLevelFirst) {
		this.isEnableAutoRecordingMtgLevelFirst = isEnableAutoRecordingMtgLevelFirst;
	}

	public void setExtendMeetingType(int extendMeetingType) {
		this.extendMeetingType = extendMeetingType;
	}

	public void setGoogleCalendarUrl(String googleCalendarUrl) {
		this.googleCalendarUrl = googleCalendarUrl;
	}

	/**
	 * Writes isH323Enabled, read back by getIsH323Enabled.
	 */
	public void setH323Enabled(boolean isH323Enabled) {
		this.isH323Enabled = isH323Enabled;
	}

	public void setH323Gateway(String h323Gateway) {
		this.h323Gateway = h323Gateway;
	}

	public void setHostVideoOff(boolean hostVideoOff) {
		this.hostVideoOff = hostVideoOff;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInviteEmailContent(String inviteEmailContent) {
		this.inviteEmailContent = inviteEmailContent;
	}

	public void setInviteEmailContentWithTime(String inviteEmailContentWithTime) {
		this.inviteEmailContentWithTime = inviteEmailContentWithTime;
	}

	public void setInviteEmailSubject(String inviteEmailSubject) {
		this.inviteEmailSubject = inviteEmailSubject;
	}

	public void setIsCnMeeting(boolean isCnMeeting) {
		this.isCnMeeting = isCnMeeting;
	}

	public void setIsEnableAudioWatermark(boolean isEnableAudioWatermark) {
		this.isEnableAudioWatermark = isEnableAudioWatermark;
	}

	public void setIsEnableAutoRecordingCloud(boolean isEnableAutoRecordingCloud) {
		this.isEnableAutoRecordingCloud = isEnableAutoRecordingCloud;
	}

	public void setIsEnableAutoRecordingLocal(boolean isEnableAutoRecordingLocal) {
		this.isEnableAutoRecordingLocal = isEnableAutoRecordingLocal;
	}

	public void setIsEnableMeetingToPublic(boolean isEnableMeetingToPublic) {
		this.isEnableMeetingToPublic = isEnableMeetingToPublic;
	}

	public void setIsOnlySignJoin(boolean isOnlySignJoin) {
		this.isOnlySignJoin = isOnlySignJoin;
	}

	public void setIsOnlySpecifiedDomainsJoin(
			boolean isOnlySpecifiedDomainsJoin) {
		this.isOnlySpecifiedDomainsJoin = isOnlySpecifiedDomainsJoin;
	}

	public void setIsSelfTelephonyOn(boolean isSelfTelephonyOn) {
		this.isSelfTelephonyOn = isSelfTelephonyOn;
	}

	public void setJoinMeetingUrl(String joinMeetingUrl) {
		this.joinMeetingUrl = joinMeetingUrl;
	}

	public void setMeetingHostEmail(String meetingHostEmail) {
		this.meetingHostEmail = meetingHostEmail;
	}

	public void setMeetingHostID(String meetingHostID) {
		this.meetingHostID = meetingHostID;
	}

	public void setMeetingHostName(String meetingHostName) {
		this.meetingHostName = meetingHostName;
	}

	public void setMeetingNumber(long meetingNumber) {
		this.meetingNumber = meetingNumber;
	}

	public void setMeetingStatus(int meetingStatus) {
		this.meetingStatus = meetingStatus;
	}

	public void setMeetingWaitStatus(int meetingWaitStatus) {
		this.meetingWaitStatus = meetingWaitStatus;
	}

	public void setOriginalMeetingNumber(long originalMeetingNumber) {
		this.originalMeetingNumber = originalMeetingNumber;
	}

	public void setOtherTeleConfInfo(String otherTeleConfInfo) {
		this.otherTeleConfInfo = otherTeleConfInfo;
	}

	/**
	 * Assigns without this because the parameter pSTNEnabled differs in case from the field
	 * PSTNEnabled, so the names do not clash.
	 */
	public void setPSTNEnabled(boolean pSTNEnabled) {
		PSTNEnabled = pSTNEnabled;
	}

	/**
	 * The parameter lacks the 1 of the field name, so this assignment reaches the field without
	 * this.
	 */
	public void setPSTNNeedConfirm1(boolean PSTNNeedConfirm) {
		PSTNNeedConfirm1 = PSTNNeedConfirm;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Stores the count as given; a negative count is not rejected.
	 */
	public void setProgressingMeetingCount(int progressingMeetingCount) {
		this.progressingMeetingCount = progressingMeetingCount;
	}

	/**
	 * No check ties repeatEndTime to startTime or repeatType; each is stored as given.
	 */
	public void setRepeatEndTime(long repeatEndTime) {
		this.repeatEndTime = repeatEndTime;
	}

	public void setRepeatType(int repeatType) {
		this.repeatType = repeatType;
	}

	/**
	 * Writes isShareOnlyMeeting, read by getIsShareOnlyMeeting.
	 */
	public void setShareOnlyMeeting(boolean isShareOnlyMeeting) {
		this.isShareOnlyMeeting = isShareOnlyMeeting;
	}

	public void setSpecialDomains(String specialDomains) {
		this.specialDomains = specialDomains;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setSupportCallOutType(int supportCallOutType) {
		this.supportCallOutType = supportCallOutType;
	}

	public void setTelephonyOff(boolean telephonyOff) {
		this.telephonyOff = telephonyOff;
	}

	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	/**
	 * Keeps the list reference; getTspCallinInfoList returns it unchanged, possibly null.
	 */
	public void setTspCallinInfo(ArrayList<TSPCallInInfo> tspCallinInfo) {
		this.tspCallinInfo = tspCallinInfo;
	}

	/**
	 * Encodes the enum back to the codes getType reads, so setType(REPEAT) stores 3 and getType
	 * then returns REPEAT; the case order differs from the enum order, but each constant has its
	 * own code. A null argument makes the switch throw NullPointerException.
	 */
	public void setType(MeetingType type) {
		switch (type) {
		case PRESCHEDULE:
			this.type = 0;
			break;
		case INSTANT:
			this.type = 1;
			break;
		case REPEAT:
			this.type = 3;
			break;
		case SCHEDULE:
			this.type = 2;
			break;
		// Reached by no current constant, since all four have cases; it stores 2, the SCHEDULE
		// code.
		default:
			this.type = 2;
			break;
		}
	}

	public void setUsePmiAsMeetingID(boolean usePmiAsMeetingID) {
		this.usePmiAsMeetingID = usePmiAsMeetingID;
	}

	/**
	 * Independent of setTelephonyOff; both flags can be true at once.
	 */
	public void setVoipOff(boolean voipOff) {
		this.voipOff = voipOff;
	}

	/**
	 * Writes isWebinar, read back by isWebinar().
	 */
	public void setWebinar(boolean isWebinar) {
		this.isWebinar = isWebinar;
	}

	/**
	 * Stored as given; no check ties it to the isWebinar flag.
	 */
	public void setWebinarRegUrl(String webinarRegUrl) {
		this.webinarRegUrl = webinarRegUrl;
	}

	/**
	 * Constant order matches codes 0 to 3, but getType and setType use explicit cases rather than
	 * ordinal(), so reordering the constants keeps the stored codes unchanged.
	 */
	public static enum MeetingType {
		PRESCHEDULE, INSTANT, SCHEDULE, REPEAT
	}

}
