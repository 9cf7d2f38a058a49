package app.chats.list;

import android.content.Context;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

/**
 * A chat session a file is shared to. Passed between screens as JSON (Gson), so it holds only the
 * session id.
 */
public class ShareItem {

    /**
     * Only this field is serialized. The display name is looked up again on each call.
     */
    public String sessionId;

    public ShareItem(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The group's or the buddy's name; the session id when the session is not known. */
    public String getDisplayName(Context context) {
        ZoomMessenger messenger = PTApp.getInstance().getZoomMessenger();
        ZoomChatSession session = messenger == null ? null : messenger.getSessionById(sessionId);
        if (session != null) {
            ZoomGroup group = session.getSessionGroup();
            // A group session shows the group's name, not a buddy's.
            if (group != null) {
                return group.getGroupName();
            }
            ZoomBuddy buddy = session.getSessionBuddy();
            if (buddy != null) {
                return buddy.getScreenName();
            }
        }
        // Falls back to the id when there is no messenger or session, or the session has neither a
        // group nor a buddy.
        return sessionId;
    }
}
