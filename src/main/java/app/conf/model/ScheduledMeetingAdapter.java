/*
 * List adapter for scheduled meetings that draws three kinds of row from the one ScheduledMeeting
 * type, chosen by extendMeetingType: 1 gives the personal meeting row, -999 an "add calendar"
 * action row, and any other value a regular meeting row. Each item is also the click listener for
 * its row's buttons, so button clicks land in ScheduledMeeting.onClick. Start-button labels,
 * visibility and enablement are recomputed on each bind from the active meeting number, call id
 * and call status read through PTApp.
 */
package app.conf.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alririx.shangfayun.R;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUserProfile;
import com.belrozo.videobox.util.TimeFormatUtil;

import java.util.ArrayList;

import us.zoom.androidlib.util.ResourcesUtil;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.TimeUtil;

public class ScheduledMeetingAdapter extends BaseAdapter {
	public Context context;
	public ArrayList<ScheduledMeeting> items = new ArrayList<ScheduledMeeting>();
	
	public ScheduledMeetingAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * ScheduledMeeting declares no equals, so indexOf compares by identity: only the same instance
	 * is skipped, and another object with the same meeting number is still added.
	 */
	public void addItemIfAbsent(ScheduledMeeting item) {
		 if (this.items.indexOf(item) == -1) {
			 this.items.add(item);
		 }
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= 0 && position < this.getCount()) {
			return items.get(position);
		}
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		ScheduledMeeting item = (ScheduledMeeting) this.getItem(position); 
		// The meeting number doubles as the row id, so two items with the same number, or two with
		// number 0, share an id. Out-of-range positions give 0.
		return (item != null) ? item.meetingNumber : 0;
	}
	
	@Override
	public int getViewTypeCount() {
		// Two view types cover three layouts: action rows and regular rows both report type 0,
		// which is why getView checks the recycled view's tag before reusing it.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		ScheduledMeeting item = (ScheduledMeeting) this.getItem(position);
		if (item != null && item.extendMeetingType == 1) {
			return 1;
		}
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		String text;
		ScheduledMeeting item = (ScheduledMeeting) this.getItem(position);
		// Out-of-range positions return null instead of a view.
		if (item == null) {
			return null;
		}
		Context context = this.context;
		
		if (item.extendMeetingType == 1) { // personal meeting ID
			// A recycled view is reused only if its tag names this layout; otherwise a fresh one
			// is inflated and tagged.
			if (convertView != null && "pmi".equals(convertView.getTag())) {
				view = convertView;
			} else {
				view = View.inflate(context, R.layout.zm_scheduled_meeting_item_pmi, null);
				view.setTag("pmi");
			}
			TextView meetingNoTextView = (TextView) view.findViewById(R.id.txtMeetingNo);
			Button btnStart = (Button) view.findViewById(R.id.btnStart);
			Button btnInvite = (Button) view.findViewById(R.id.btnInvite);
			Button btnEdit = (Button) view.findViewById(R.id.btnEdit);
			TextView meetingVanity = (TextView) view.findViewById(R.id.txtVanityURL);
			long number = item.meetingNumber;
			text = String.valueOf(number);
			int l = text.length();
			int format = 0;
			// Numbers longer than 10 digits, such as 12345678901 with 11, use the format type from
			// a configuration integer resource; shorter ones use format 0.
			if (l > 10) {
				format = ResourcesUtil.getInteger(context, R.integer.zm_config_long_meeting_id_format_type, 0);
			}
			meetingNoTextView.setText(StringUtil.formatMeetingNumber(number, format));
			
			// In layout edit mode, the active meeting number and call id are not queried from
			// PTApp.
			long currentMeetingNo = (view.isInEditMode() ? 0 : PTApp.getInstance().getActiveMeetingNo());
			String currentCallId = view.isInEditMode() ? "" : PTApp.getInstance().getActiveCallId();
			int callStatus = PTApp.getInstance().getCallStatus();
			// The row counts as the active call when either the number or the call id matches, and
			// only with call status 2 does the label become Back.
			if ((currentMeetingNo == item.meetingNumber || 
				(currentCallId != null && currentCallId.equals(item.uuid))) && callStatus == 2) {
				btnStart.setText(R.string.zm_btn_back);
			} else {
				btnStart.setText(R.string.zm_btn_start);
			}
			
			String pmiVanityURL = null;
			PTUserProfile profile = PTApp.getInstance().getCurrentUserProfile();
			if (profile != null) {
				pmiVanityURL = profile.getPMIVanityURL();
			}
			// Hidden when there is no current profile or its vanity URL is empty or null.
			if (StringUtil.isEmptyOrNull(pmiVanityURL)) {
				meetingVanity.setVisibility(View.GONE);
			} else {
				meetingVanity.setVisibility(View.VISIBLE);
				meetingVanity.setText(pmiVanityURL);
			}
			
			// The start button is disabled while call status is 1, and enabled for any other
			// status.
			btnStart.setEnabled(!(callStatus == 1));
			// The personal row wires start, invite and edit to the item; regular rows wire only
			// start.
			btnStart.setOnClickListener(item);
			
			btnInvite.setOnClickListener(item);
			btnEdit.setOnClickListener(item);
		} else if (item.extendMeetingType == -999) { // "add calendar" action item
			if (convertView != null && "meetingActionItem".equals(convertView.getTag())) {
				view = convertView;
			} else {
				view = View.inflate(context, R.layout.zm_schedule_meeting_add_calendar_item, null);
				view.setTag("meetingActionItem");
			}
		} else { // Scheduled Meeting
			int time_color;
			Resources res;
			if (convertView != null && "meetingItem".equals(convertView.getTag())) {
				view = convertView;
			} else {
				view = View.inflate(context, R.layout.zm_scheduled_meeting_item, null);
				view.setTag("meetingItem");
			}
			TextView topicTextView = (TextView) view.findViewById(R.id.txtTopic);
			TextView timeTextView = (TextView) view.findViewById(R.id.txtTime);
			TextView meetingNoTextView = (TextView) view.findViewById(R.id.txtMeetingNo);
			TextView hostTextView = (TextView) view.findViewById(R.id.txtHost);
			Button btnStart = (Button) view.findViewById(R.id.btnStart);
			
			String topic = context.getString(R.string.zm_lbl_topic_colon, item.topic);
			topicTextView.setText(topic);
			// Recurring meetings show a fixed recurring label instead of a date and time.
			if (item.isRepeating()) {
				timeTextView.setText(R.string.zm_lbl_recurring_meeting);
				res = context.getResources();
				time_color = R.color.zm_meetinglistitem_time_normal;
			} else {
				boolean isInEditMode = timeTextView.isInEditMode();
				if (isInEditMode) {
					// Fixed sample text, shown only inside the layout editor.
					timeTextView.setText("2012/11/22 10:00 am");
					res = context.getResources();
					time_color = R.color.zm_meetinglistitem_time_normal;
				} else {
					timeTextView.setText(TimeFormatUtil.formatDateTime(context, item.startTime, true));
					// A start time on the current day gets the "today" colour; any other day uses
					// the normal colour.
					if (TimeUtil.isSameDay(item.startTime, System.currentTimeMillis())) {
						res = context.getResources();
						time_color = R.color.zm_meetinglistitem_time_today;
					} else {
						res = context.getResources();
						time_color = R.color.zm_meetinglistitem_time_normal;
					}
				}
			}
			timeTextView.setTextColor(res.getColor(time_color));
			// The host line reads as the label, a space, then the name, and is hidden when the
			// host name is empty or null.
			if (StringUtil.isEmptyOrNull(item.meetingHostName)) {
				hostTextView.setVisibility(View.GONE);
			} else {
				String hostText = context.getText(R.string.zm_lbl_meeting_host_colon) + (String.valueOf(' ') + item.meetingHostName);
				hostTextView.setText(hostText);
				hostTextView.setVisibility(View.VISIBLE);
			}
			// A row with isZoomMeeting false shows a notice instead of the number and hides start;
			// its start listener and enabled state are not touched.
			if (!item.isZoomMeeting) {
				meetingNoTextView.setText(R.string.zm_description_not_zoom_meeting_63007);
				btnStart.setVisibility(View.GONE);
			} else {
				long number = item.meetingNumber;
				// Number 0 shows meetingNumberText after the label instead; non-zero numbers are
				// formatted by StringUtil.formatNumber.
				if (number != 0L) {
					String noText = new StringBuilder()
							.append((Object) context.getText(R.string.zm_lbl_meeting_id))
							.append(" ")
							.append(StringUtil.formatNumber(number)).toString();
					meetingNoTextView.setText(noText);
				} else {
					String noText = new StringBuilder()
							.append((Object) context.getText(R.string.zm_lbl_meeting_id))
							.append(" ")
							.append(item.meetingNumberText).toString();
					meetingNoTextView.setText(noText);
				}
				long currentMeetingNo = (view.isInEditMode() ? 0L : PTApp.getInstance().getActiveMeetingNo());
				String currentCallId = view.isInEditMode() ? "" : PTApp.getInstance().getActiveCallId();
				int callStatus = PTApp.getInstance().getCallStatus();
				// The active meeting always keeps a visible button: Back during call status 2,
				// otherwise Start or Join according to canStartMeeting.
				if ((currentMeetingNo == item.meetingNumber || (currentCallId != null && currentCallId.equals(item.uuid)))) {
					if (callStatus == 2) {
						btnStart.setText(R.string.zm_btn_back);
					} else {
						btnStart.setText(item.canStartMeeting ? R.string.zm_btn_start : R.string.zm_btn_join);
					}
					btnStart.setVisibility(View.VISIBLE);
				} else {
					btnStart.setText(item.canStartMeeting ? R.string.zm_btn_start : R.string.zm_btn_join);
					// Other meetings show the button only when recurring or starting today; for
					// example, a one-off meeting tomorrow has it hidden.
					if (item.isRepeating() || TimeUtil.isSameDay(item.startTime, System.currentTimeMillis())) {
						btnStart.setVisibility(View.VISIBLE);
					} else {
						btnStart.setVisibility(View.GONE);
					}
				}
				btnStart.setEnabled(!(callStatus == 1));
				btnStart.setOnClickListener(item);
			}
		}
		return view;
	}
}
