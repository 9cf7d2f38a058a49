// Stand-in for the conference SDK host (not rebuilt): the time zone list.
package us.zoom.androidlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.TimeZone;

/** Every time zone id the system knows. */
public class TimeZoneListView extends ListView {

    public interface Listener {
    }

    public Listener listener;

    public TimeZoneListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, TimeZone.getAvailableIDs()));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
