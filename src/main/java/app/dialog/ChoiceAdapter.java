/*
 * Feeds a list of single-choice rows built from the platform's simple_list_item_single_choice
 * layout; each row shows one item's text and is checked only when its position equals checkedItem,
 * so changing checkedItem and refreshing the list moves the check.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * Single-choice rows for the token mode of AlertDialog2; the row at checkedItem shows checked.
 */
public class ChoiceAdapter extends BaseAdapter {
    public final CharSequence[] items;
    public final Context context;
    /**
     * -1 matches no position, so no row starts checked.
     */
    public int checkedItem = -1;

    public ChoiceAdapter(CharSequence[] items, Context context) {
        // A null array becomes empty, so getCount returns 0 rather than failing.
        this.items = items == null ? new CharSequence[0] : items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView text = (CheckedTextView) view;
        text.setText(items[position]);
        text.setChecked(position == checkedItem);
        return view;
    }
}
