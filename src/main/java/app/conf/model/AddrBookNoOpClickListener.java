/*
 * Dialog button handler that ignores every click. It stores the list view passed in, but this
 * class never reads it.
 */
package app.conf.model;

import android.content.DialogInterface;

import com.belrozo.videobox.view.IMAddrBookListView;

public class AddrBookNoOpClickListener implements DialogInterface.OnClickListener {
	
	public final IMAddrBookListView listView;
	
	public AddrBookNoOpClickListener(IMAddrBookListView lv) {
		this.listView = lv;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
