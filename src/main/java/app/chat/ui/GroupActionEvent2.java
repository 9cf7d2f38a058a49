/*
 * Queued action that, when run against a GroupFragment, hands the stored type and group action to
 * the static GroupFragment.applyGroupAction.
 */
package app.chat.ui;

import com.belrozo.videobox.ptapp.mm.GroupAction;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

public class GroupActionEvent2 extends EventAction {
	public final int type;
	public final GroupAction groupAction;
	
	public GroupActionEvent2(GroupFragment fragment, int type, GroupAction groupAction) {
		this.type = type;
		this.groupAction = groupAction;
	}
	
	
	@Override
	public void run(IUIElement target) {
		GroupFragment groupFragment = (GroupFragment) target;
		// A null target is skipped.
		if (groupFragment != null) {
			GroupFragment.applyGroupAction(groupFragment, type, groupAction);
		}
	}

}
