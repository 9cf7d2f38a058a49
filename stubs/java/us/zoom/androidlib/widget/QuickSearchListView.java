// Stand-in for the conference SDK host (not rebuilt): a list with a letter index.
package us.zoom.androidlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

/** A list whose rows come from a QuickSearchAdapter; the letter index is left out here. */
public class QuickSearchListView extends FrameLayout {

    /** Rows that tell the index which letter they sort under. */
    public abstract static class QuickSearchAdapter extends BaseAdapter {
        public abstract String getItemSortKey(Object item);
    }

    public abstract static class QuickSearchListDataAdapter extends QuickSearchAdapter {
    }

    private final ListView listView;
    private QuickSearchAdapter adapter;

    public QuickSearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView);
    }

    public void setAdapter(QuickSearchAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public Object getListItemAt(int position) {
        return adapter == null ? null : adapter.getItem(position);
    }

    public ListView getListView() {
        return listView;
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
