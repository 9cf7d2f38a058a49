/*
 * Adapter that shows a list of number strings, one text row per entry, and reuses rows through a
 * view holder.
 */
package app.sip.password;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import com.alririx.shangfayun.R;

public class NumberListAdapter extends BaseAdapter {

	public LayoutInflater inflater;
	public List<String> numbers = null;
	public Object getItem(int position) {
		// Unlike getCount, this does not guard against a null list or an out-of-range position.
		return numbers.get(position);
	}

	public NumberListAdapter(Context context, List<String> numbers) {
		this.inflater = LayoutInflater.from(context);
		this.numbers = numbers;
	}
	
	public int getCount() {
		if(numbers == null)
			return 0;
		return numbers.size();
	}
	
	public long getItemId(int position) {
		// The position itself serves as the row id.
		return position;
	}

	public class NumberViewHolder {
		public TextView numberText;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		NumberViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.zm_sip_contact_pbx_number_item, null);
			holder = new NumberViewHolder();
			holder.numberText = (TextView) convertView.findViewById(R.id.txtNumber);
			convertView.setTag(holder);
		} else {
			// Recycled rows keep their holder in the view tag, so only the text is reset here.
			holder = (NumberViewHolder) convertView.getTag();
		}
		holder.numberText.setText(numbers.get(position));
		return convertView;
	}

}
