/*
 * Base list adapter for call history and voicemail rows. It keeps the item list and the set of
 * selected item ids, and leaves row binding to subclasses. getView inflates or reuses a row,
 * caches its views in a holder, wires the row's delete checkbox to this adapter, then hands off to
 * bindView. Checkbox changes and select-all both update selectedTags and broadcast the selection
 * state through SelectionObservable; the SelectionListener is told of each single check.
 * formatTimestamp renders a timestamp in seconds as a time, a yesterday label or a date.
 */
package app.sip.password;

import android.app.AlarmManager;
import android.content.Context;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.alririx.shangfayun.R;
import app.sip.data.CallHistoryItem;
import app.sip.data.VoiceMailItem;

import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.TimeUtil;

/**
 * 通话记录数据源适配器
 */
public abstract class CallHistoryAdapter<T> extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

	public List<T> items = new ArrayList<T>();

	public boolean editMode;

	/**
	 * Holds the String tags of checked rows, taken from each checkbox's tag or, on select all,
	 * from the item ids.
	 */
	public Set<String> selectedTags = new HashSet<String>();

	public Context context;

	public SelectionListener listener;

	public LayoutInflater mInflater;

	public CallHistoryAdapter(Context context, SelectionListener listener) {
		this.context = context;
		this.listener = listener;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		if (items == null)
			return 0;
		return items.size();
	}

	@Override
	public T getItem(int position) {
		// Returns null for negative or past-the-end positions and for a null list instead of
		// throwing.
		if (position < 0 || items == null || items.size() <= position)
			return null;

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	public static String formatTimestamp(
			Context context, long timestampInSeconds) {
		long now = System.currentTimeMillis();
		long yesterdayStart = now - AlarmManager.INTERVAL_DAY;
		// The input is in seconds; for example, 1,700,000,000 becomes 1,700,000,000,000 ms before
		// it is compared with the current time.
		long timestamp = timestampInSeconds * 1000;
		if (TimeUtil.isSameDay(timestamp, now)) {
			return TimeUtil.formatTime(context, timestamp);
		} else if (TimeUtil.isSameDay(timestamp, yesterdayStart)) {
			return context.getString(R.string.zm_lbl_yesterday);
		} else {
			String dfs = Settings.System.getString(context.getContentResolver(),
					Settings.System.DATE_FORMAT);
			// A date format set by the user in system settings wins. When none is set, DateUtils
			// formats the date with the fixed flag value.
			if (!StringUtil.isEmptyOrNull(dfs)) {
				CharSequence dateFormat = DateFormat.format(dfs,
						timestamp);
				return dateFormat.toString();
			}
			return DateUtils.formatDateTime(context, timestamp, 133652);
		}
	}

	public class CallHistoryViewHolder {
		public ImageView outCallIcon;
		public ImageView showDialogIcon;
		public TextView buddyName;
		public TextView callNumber;
		public TextView callTime;
		public TextView recordingLabel;
		public CheckBox deleteCheckBox;
		public View recordingPanel;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CallHistoryViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.zm_sip_pbx_history_item, parent, false);

			holder = new CallHistoryViewHolder();
			holder.outCallIcon = (ImageView) convertView
					.findViewById(R.id.imgOutCall);
			holder.showDialogIcon = (ImageView) convertView
					.findViewById(R.id.showDialog);
			holder.buddyName = (TextView) convertView.findViewById(R.id.txtBuddyName);
			holder.callNumber = (TextView) convertView.findViewById(R.id.txtCallNo);
			holder.callTime = (TextView) convertView.findViewById(R.id.txtCallTime);
			holder.recordingLabel = (TextView) convertView.findViewById(R.id.txtRecording);
			holder.deleteCheckBox = (CheckBox) convertView.findViewById(R.id.checkDeleteItem);
			holder.recordingPanel = convertView.findViewById(R.id.imgRecordingPanel);
			// The listener is attached once, when the row is inflated, and reused rows keep it, so
			// onCheckedChanged sees every row's box.
			holder.deleteCheckBox.setOnCheckedChangeListener(this);
			convertView.setTag(holder);
		} else {
			holder = (CallHistoryViewHolder) convertView.getTag();
		}
		
		// bindView runs for both new and recycled rows, so it has to reset every holder view,
		// including the checkbox state and its String tag.
		bindView(position, convertView, holder, parent);

		return convertView;
	}

	public abstract void bindView(int position, View view,
			CallHistoryViewHolder holder, ViewGroup parent);

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = buttonView.getId();
		if (id == R.id.checkDeleteItem) {
			// The tag is cast to String, so bindView has to tag the checkbox with the item id. An
			// empty or null tag makes the change be ignored.
			String item = (String) buttonView.getTag();
			if(StringUtil.isEmptyOrNull(item))
				return;
			// Without a SelectionListener the selection set is left untouched.
			if(listener != null){
				listener.onItemChecked(item, isChecked);
				if(isChecked){
					selectedTags.add(item);
					SelectionObservable.INSTANCE.notifyObservers(true);
					// After an add, 2 is also broadcast once the selection covers every item. An
					// uncheck always broadcasts whether any selection remains, followed by 0.
					if (selectedTags.size() == items.size())
						SelectionObservable.INSTANCE.notifyObservers(2);
				} else {
					selectedTags.remove(item);
					SelectionObservable.INSTANCE.notifyObservers(selectedTags.size() > 0);
					SelectionObservable.INSTANCE.notifyObservers(0);
				}
			}
		}
	}

	public interface SelectionListener {
		void onItemChecked(String tag, boolean isChecked);
	}

	public boolean toggleSelectAll() {
		// An empty or null list has a count of 0 and an empty set, so it counts as all selected:
		// the set is cleared and false is returned.
		boolean isSelectAll = selectedTags.size() == getCount(); 
		if(isSelectAll){
			selectedTags.clear();
			SelectionObservable.INSTANCE.notifyObservers(false);
			return false;
		} else {
			selectedTags.clear();
			if(items != null && items.size() > 0){
				// The first element's type decides how ids are read, so the list must hold a
				// single item type. Items of neither type leave the set empty, yet the method
				// still returns true.
				if (items.get(0) instanceof CallHistoryItem) {
					for(T i : items){
						selectedTags.add(
								((CallHistoryItem) i).id);
					}
				} else if (items.get(0) instanceof VoiceMailItem) {
					for(T i : items){
						selectedTags.add(
								((VoiceMailItem) i).id);
					}
				}
			}
			SelectionObservable.INSTANCE.notifyObservers(selectedTags.size() > 0);
			return true;
		}
	}
}
