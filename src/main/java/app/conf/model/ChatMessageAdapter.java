/*
 * Backs a chat list view with ChatMessageItem rows kept in insertion order. Callers add messages
 * through addOrReplace, which updates a row in place when its nonzero itemId is already present.
 * The list view then asks for view types and views. Types 0 to 9 are drawn by the item itself,
 * with a flag that differs between even and odd types. Type 10 renders a date separator from the
 * item's time.
 */
package app.conf.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrozo.videobox.util.TimeFormatUtil;

import java.util.ArrayList;
import java.util.List;

import com.alririx.shangfayun.R;

public class ChatMessageAdapter extends BaseAdapter {
    public Context context;

    public ChatMessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is shared directly with callers, and addOrReplace notifies no observers, so the
     * caller must trigger the list refresh after changing it.
     */
    public List<ChatMessageItem> items = new ArrayList<>();

    public void addOrReplace(ChatMessageItem item) {

        // An itemId of 0 skips the search, so such items are always appended, even when an equal
        // one exists.
        int position = -1;
        if (item.itemId != 0) {
            for (int i = 0, n = items.size(); i < n; i++) {
                if (item.itemId == items.get(i).itemId) {
                    position = i;
                    break;
                }
            }
        }
        if (position >= 0) {
            items.set(position, item);
        } else {
            items.add(item);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This count must exceed the largest value getItemViewType returns. Types run from 0 to
        // 10, which gives 11.
        return 11;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessageItem item = (ChatMessageItem) getItem(position);
        return item != null ? item.type : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        ChatMessageItem item = (ChatMessageItem) getItem(position);
        if (item == null) {
            return null;
        }
        Context ctx = this.context;
        switch (item.type) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
                view = item.createView(ctx, view, true);
                break;

            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
                view = item.createView(ctx, view, false);
                break;

            case 10: {
                // A recycled view is reused only if it carries the DateTime tag, so a message row
                // is never rebound as a date row.
                if (view == null || !("DateTime".equals(view.getTag()))) {
                    view = View.inflate(ctx, R.layout.zm_im_message_item_date, null);
                    view.setTag("DateTime");
                }

                TextView txtMessage = (TextView) view.findViewById(R.id.txtMessage);
                if (txtMessage != null) {
                    String text = TimeFormatUtil.formatDateTime(ctx, item.time, false);
                    // Falls back to a fixed label when formatting yields null or text that
                    // contains the word null.
                    if (text == null || text.indexOf("null") >= 0) {
                        text = "Monday, 00:00 am";
                    }

                    txtMessage.setText(text);
                }
                break;
            }

            default:
                return null;
        }
        return view;
    }
}
