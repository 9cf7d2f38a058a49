/*
 * Hosts a one-to-one chat view built in code. onCreateView creates the view and registers this
 * fragment as its listener, and onResume reads the buddy and own name from the arguments and binds
 * them. Call and session status reach the view only while the hosting activity is active.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.ptapp.IMSession;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.view.IMChatView;

import app.conf.model.BuddyItem;
import app.fragment.BaseMessageFragment;

import us.zoom.androidlib.app.ZMActivity;

public class IMChatFragment extends BaseMessageFragment implements IMChatView.ChatListener {

    public BuddyItem buddyItem;
    public String myName;
    public IMChatView chatView;
    
    public IMChatFragment() {
    }

    public void updateCallStatus() {
        ZMActivity activity = (ZMActivity) getActivity();
        // Skipped when detached or inactive, and no status is kept for later.
        if (activity != null && activity.isActive()) {
            chatView.setCallStatus(PTApp.getInstance().getCallStatus());
        }
    }

    public void updateSessionStatus(long status) {
        ZMActivity activity = (ZMActivity) getActivity();
        if (activity != null && activity.isActive()) {
            // A plain narrowing cast, so only the low 32 bits of the status reach the view.
            chatView.setCallStatus((int) status);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        boolean needCancelPushNotification = false;

        Bundle arguments = getArguments();
        if (arguments != null) {
            buddyItem = (BuddyItem) arguments.getSerializable("buddyItem");
            myName = arguments.getString("myName");
            // A missing buddy or id returns early, which also skips clearing notifications and
            // activating the input.
            if (buddyItem == null) {
                return;
            }
            String sessionId = buddyItem.sessionName;
            String buddyJID = buddyItem.userId;
            String myJID = myName;
            if (sessionId == null || buddyJID == null || myJID == null ) {
                return;
            }
            IMSession sess = PTApp.getInstance().getIMHelper().getSessionBySessionName(sessionId);
            if (sess != null) {
                int unreadCount = sess.getUnreadMessageCount();
                // Notifications are cleared only for an existing session with unread messages.
                if (unreadCount > 0) {
                    needCancelPushNotification = true;
                }
            }
            chatView.setBuddy(buddyItem, myJID);
        }

        if (needCancelPushNotification) {
            NotificationMgr.removeMessageNotificationMM(getActivity());
        }
        
        // Also reached with no arguments, so the input becomes active even with no buddy bound.
        chatView.inputView.setActive(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chatView = new IMChatView(getActivity());
        chatView.setListener(this);
        return chatView;
    }
}
