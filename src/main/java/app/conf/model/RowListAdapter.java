/*
 * List adapter over ListRow objects kept in insertion order, where a row's string id identifies
 * it. addOrUpdate replaces the row with a matching id in place, and getItemId derives row ids from
 * that same string. Each row builds its own view, and all rows share a single view type.
 */
package app.conf.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class RowListAdapter extends BaseAdapter {
	public Context context;
	public List<ListRow> rows = new ArrayList<ListRow>();
	
	public RowListAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Scans linearly for the first row with an equal id; rows with a null id never match, so each
	 * one is appended. Only the list changes here; no observers are notified.
	 */
	public void addOrUpdate(ListRow row) {
		int idx = -1;
		String id = row.getId();
		if (id != null) {
			for (int i = 0; i < rows.size(); i++) {
				if (id.equals(rows.get(i).getId())) {
					idx = i;
					break;
				}
			}
		}
		if (idx >= 0) {
			rows.set(idx, row);
		} else {
			rows.add(row);
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		if (position >= 0 && position < this.getCount()) {
			ListRow row = (ListRow) this.getItem(position);
			// With one view type, convertView may have been built by any other row, so
			// ListRow.getView must cope with a view it did not create.
			v = row.getView(context, convertView);
		}
		return v;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}
	
	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= 0 && position < this.getCount()) {
			return rows.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		ListRow row = (ListRow) this.getItem(position);
		// Assumes the row exists; a row with a null id uses its position.
		String id = row.getId();
		// For example, id "a" gives "a".hashCode() = 97. Distinct ids can share a hash code.
		return id != null ? id.hashCode() : position;
	}
}
