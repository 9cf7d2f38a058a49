/*
 * Pairs a BaseMeetingItemView with the MeetingSettingsItem given at construction, which is kept in
 * a public mutable field.
 */
package app.conf.model;

import android.content.Context;

import app.chats.list.MeetingSettingsItem;

public class BoundMeetingItem extends BaseMeetingItemView {
	public MeetingSettingsItem meetingItem;
	
	public BoundMeetingItem(Context context, MeetingSettingsItem meetingItem) {
		super(context);
		this.meetingItem = meetingItem;
	}

}
