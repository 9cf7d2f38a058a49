/*
 * Dialog button handler that passes the list view's context to the bound address-book item's
 * handleConfirm when clicked. When no item is bound, the click is ignored.
 */
package app.conf.model;

import android.content.DialogInterface;

import com.belrozo.videobox.view.IMAddrBookItem;
import com.belrozo.videobox.view.IMAddrBookListView;

public class AddrBookItemClickListener implements DialogInterface.OnClickListener {
	public final IMAddrBookListView listView;
	public final IMAddrBookItem item;
	
	public AddrBookItemClickListener(IMAddrBookListView lv, IMAddrBookItem item) {
		this.listView = lv;
		this.item = item;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.item != null) {
			item.handleConfirm(listView.getContext());
		}
	}
}
