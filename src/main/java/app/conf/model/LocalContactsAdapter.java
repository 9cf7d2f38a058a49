package app.conf.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.chats.list.ContactItem;

import com.alririx.shangfayun.R;

import com.belrozo.videobox.view.InviteLocalContactsListView;
import com.belrozo.videobox.view.LocalContactItemView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.widget.QuickSearchListView;

/**
 * Contact list adapter that shows a single enable-address-book row until itemsLoaded is true.
 */
public class LocalContactsAdapter extends QuickSearchListView.QuickSearchAdapter {
    public Context context;
    public List<ContactItem> items = new ArrayList<>();
    public InviteLocalContactsListView listView;
    public String enableAddrBookLabel = "enableAddrBook";
    public boolean itemsLoaded = false;
    public boolean isLoading = false;

    public LocalContactsAdapter(Context context, InviteLocalContactsListView mInvitePreviewListView) {
        this.context = context;
        this.listView = mInvitePreviewListView;
    }

    public int getViewTypeCount() {
        return 2;
    }

    public int getItemViewType(int i) {
        // Type 1 is the enable row, only at position 0 before loading; everything else is type 0.
        return (this.itemsLoaded || i != 0) ? 0 : 1;
    }

    public int getCount() {
        // Before loading the count is always 1, whatever items holds.
        return this.itemsLoaded ? this.items.size() : 1;
    }

    public Object getItem(int i) {
        if (i < 0 || i >= getCount()) {
            return null;
        }
        // Position 0 before loading yields the label string, which getView compares against.
        return (this.itemsLoaded || i != 0) ? this.items.get(i) : this.enableAddrBookLabel;
    }

    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public String getItemSortKey(Object obj) {
        if (!(obj instanceof ContactItem)) {
            // Non-contact rows sort under "*"; a contact with no key sorts under "".
            return "*";
        }
        String a = ((ContactItem) obj).sortKey;
        return a == null ? "" : a;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        if (i < 0 || i >= getCount()) {
            return new View(this.context);
        }
        Object item = getItem(i);
        if (item instanceof ContactItem) {

            ContactItem contactItem = (ContactItem) item;
            Context context = this.context;
            InviteLocalContactsListView mInvitePreviewListView = this.listView;
            LocalContactItemView view2;
            // Recycled views are reused only if they are contact item views.
            if (view instanceof LocalContactItemView) {
                view2 = (LocalContactItemView) view;
            } else {
                view2 = new LocalContactItemView(context);
            }
            view2.setParentListView(mInvitePreviewListView);
            view2.bind(contactItem);
            return view2;
        } else if (this.enableAddrBookLabel.equals(item)) {
            if (this.context == null) {
                return null;
            }
            // The "enableAddrBook" tag marks a reusable enable row; any other recycled view is
            // replaced by a fresh inflate.
            View inflate = (view == null || !"enableAddrBook".equals(view.getTag())) ? LayoutInflater.from(this.context).inflate(R.layout.zm_addrbook_item_enable_addrbook_matching, viewGroup, false) : view;
            inflate.setTag("enableAddrBook");
            Button button = (Button) inflate.findViewById(R.id.btnEnable);
            if (button != null) {
                button.setOnClickListener(new EnableAddrBookClickListener(this));
            }

            return inflate;
        } else {
            return new View(this.context);
        }
    }
}
