/*
 * Handles clicks on the items of an add-menu popup shown over a ChatListFragment. Each recognised
 * view id opens a screen from the owning fragment, opens the marketplace URL supplied by PTApp, or
 * logs a join-group event. Every click, matched or not, ends by dismissing the popup.
 */
package app.chat.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.ZoomLogEventTracking;

import app.chat.im.group.JoinPublicGroupFragment;
import app.chat.im.group.NewGroupFragment;
import com.alririx.shangfayun.R;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.androidlib.widget.ZMPopupWindow;

public class AddMenuClickListener implements View.OnClickListener {
    public final ChatListFragment owner;
    public final ZMPopupWindow popup;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.panelAddContact) {
            ChatListFragment fragment = owner;
            // Focus moves to the owner's focusView before the add-contact screen is shown.
            fragment.focusView.requestFocus();
            AddContactFragment.show(fragment);
        } else if (id == R.id.panelNewGroup) {
            NewGroupFragment.showAsActivity(owner, 101);
        } else if (id == R.id.panelJoinPublicGroup) {
            JoinPublicGroupFragment.showAsActivity(owner, 102);
            ZoomLogEventTracking.eventTrackJoinGroup();
        } else if (id == R.id.panelAddApp) {
            Fragment fragment = owner;
            String marketplaceURL = PTApp.getInstance().getMarketplaceURL();
            // The URL opens only when it is non-empty and the fragment is still attached to a
            // context; otherwise the tap just closes the popup.
            if (!TextUtils.isEmpty(marketplaceURL) && !TextUtils.isEmpty(marketplaceURL)
                    && fragment.getContext() != null) {
                UIUtil.openURL(fragment.getContext(), marketplaceURL);
            }
        } else if (id == R.id.panelAddContactGroup) {
            AddContactGroupFragment.showAsActivity(owner, 105);
        }
        // Runs after every branch, including ids that match none, so the popup never stays open
        // after a tap.
        popup.dismiss();
    }

    public AddMenuClickListener(ChatListFragment owner, ZMPopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }
}
