/*
 * List adapter with two modes switched by itemsLoaded. Before loading, it shows a single row whose
 * item is the enableAddrBookLabel string; that row's view carries a button that, through
 * EnableAddrBookClickListener, asks the list view to enable the address book. After loading, it
 * shows one LocalContactItemView per ContactItem in items. getItemViewType keeps the two row kinds
 * apart, so a recycled view is only offered to a row of the same kind.
 */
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

public class LocalContactsAdapter extends QuickSearchListView.QuickSearchAdapter {
    public Context context;
    public List<ContactItem> items = new ArrayList<>();
    public InviteLocalContactsListView listView;
    /**
     * Item for the placeholder row; getView recognizes it with equals, so changing this value
     * changes which item gets the enable row.
     */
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

    public int getItemViewType(int position) {
        // Type 1 only at position 0 while items are not loaded. For example, itemsLoaded false and
        // position 0 gives 1; any position once loaded gives 0.
        return (this.itemsLoaded || position != 0) ? 0 : 1;
    }

    public int getCount() {
        // While unloaded the count is 1 however many entries items holds, so only the placeholder
        // row is shown.
        return this.itemsLoaded ? this.items.size() : 1;
    }

    public Object getItem(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return (this.itemsLoaded || position != 0) ? this.items.get(position) : this.enableAddrBookLabel;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public String getItemSortKey(Object item) {
        // Anything that is not a ContactItem, such as the placeholder string, sorts under "*"; a
        // contact with a null sortKey sorts under the empty string.
        if (!(item instanceof ContactItem)) {
            return "*";
        }
        String sortKey = ((ContactItem) item).sortKey;
        return sortKey == null ? "" : sortKey;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < 0 || position >= getCount()) {
            return new View(this.context);
        }
        Object item = getItem(position);
        if (item instanceof ContactItem) {

            ContactItem contactItem = (ContactItem) item;
            Context context = this.context;
            InviteLocalContactsListView mInvitePreviewListView = this.listView;
            LocalContactItemView contactView;
            // The recycled view is reused only if it is already a contact row; otherwise a new one
            // is built.
            if (convertView instanceof LocalContactItemView) {
                contactView = (LocalContactItemView) convertView;
            } else {
                contactView = new LocalContactItemView(context);
            }
            contactView.setParentListView(mInvitePreviewListView);
            contactView.bind(contactItem);
            return contactView;
        } else if (this.enableAddrBookLabel.equals(item)) {
            if (this.context == null) {
                return null;
            }
            // convertView is reused only if it carries the "enableAddrBook" tag; the tag set on
            // the next line is what lets later calls recognize it.
            View enableRow = (convertView == null || !"enableAddrBook".equals(convertView.getTag())) ? LayoutInflater.from(this.context).inflate(R.layout.zm_addrbook_item_enable_addrbook_matching, parent, false) : convertView;
            enableRow.setTag("enableAddrBook");
            Button button = (Button) enableRow.findViewById(R.id.btnEnable);
            if (button != null) {
                // A fresh listener is attached on every bind, replacing whatever the reused view
                // held.
                button.setOnClickListener(new EnableAddrBookClickListener(this));
            }

            return enableRow;
        } else {
            return new View(this.context);
        }
    }
}
