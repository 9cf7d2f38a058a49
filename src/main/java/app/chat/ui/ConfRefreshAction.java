/*
 * Runs on a ConfTipFragment to refresh it and then consult the conference status from ConfMgr.
 * While that status exists and is unlocked, it notifies the fragment's unlock listener. If the
 * fragment's last action also happened within five seconds, it calls handleRecentAction as well.
 */
package app.chat.ui;

import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.ConfMgr;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class ConfRefreshAction extends EventAction {

	private static final long INTERVAL_5S = 5000;

	public ConfRefreshAction(final ConfTipFragment confTipFragment, String action) {
		super(action);
	}

	@Override
	public void run(IUIElement target) {
		ConfTipFragment fragment = (ConfTipFragment)target;
		if (fragment == null) {
			return;
		}

		fragment.refresh();

		CmmConfStatus status = ConfMgr.getInstance().getConfStatusObj();
		
		// Both unlock checks need a non-null status, so a missing status skips them.
		if (fragment.confStatusListener != null && status!= null && !status.isConfLocked()) {
			fragment.confStatusListener.onConfUnlocked();
		}

		// Math.abs covers a lastActionTime in either direction; an action 3000 ms ago passes,
		// since 3000 < 5000.
		if (Math.abs(System.currentTimeMillis() - fragment.lastActionTime) < INTERVAL_5S && status != null && !status.isConfLocked()) {
			fragment.handleRecentAction();
		}
	}

}
