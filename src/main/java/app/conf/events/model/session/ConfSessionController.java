/*
 * Keeps a row of text tiles in the given panel, one per participant. refreshUser finds a tile by
 * the user id stored as its tag. It removes the tile when the user is unknown, in silent mode, or
 * is myself while my video is hidden. Otherwise it adds the tile if needed and writes the name, a
 * host suffix, and the muted, video and raised-hand markers. refreshUserStatus and
 * refreshUserVideo both rebuild the whole tile.
 */
package app.conf.events.model.session;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.meeting.ConfUserInfoEvent;

import java.util.ArrayList;

/**
 * Keeps the meeting's video panel: one tile per participant with the name and the audio and video
 * state, refreshed when the participant changes. My own tile can be left out of the gallery.
 */
public class ConfSessionController {
    public final LinearLayout panel;
    public boolean shareViewShown;
    public boolean showMyVideo = true;

    public ConfSessionController(LinearLayout panel) {
        this.panel = panel;
    }

    public boolean isShareViewShown() {
        return shareViewShown;
    }

    /** Only a participant with a camera that sends video can be shown or hidden. */
    public boolean canShowMyVideo() {
        CmmUser me = ConfMgr.getInstance().getMyself();
        // Returns false when myself or the video status object is missing, and true only when the
        // status reports a source.
        return me != null && me.getVideoStatusObj() != null && me.getVideoStatusObj().getIsSource();
    }

    public void updateShowMyVideo(boolean hide, ArrayList<ConfUserInfoEvent> events) {
        showMyVideo = !hide;
        // Each event refreshes its user, and an event user id of 0 is replaced by my node id.
        for (ConfUserInfoEvent event : events) {
            CmmUser me = ConfMgr.getInstance().getMyself();
            refreshUser(event.userId == 0 && me != null ? me.getNodeId() : event.userId);
        }
    }

    public void refreshUser(long userId) {
        CmmUser user = ConfMgr.getInstance().getUserById(userId);
        // The tag is a boxed Long, and findViewWithTag compares tags with equals, so the lookup
        // matches tiles by id value.
        TextView tile = (TextView) panel.findViewWithTag(userId);
        boolean hidden = user == null || user.inSilentMode()
                || (!showMyVideo && ConfMgr.getInstance().getConfStatusObj().isMyself(userId));
        if (hidden) {
            if (tile != null) {
                panel.removeView(tile);
            }
            return;
        }
        if (tile == null) {
            tile = new TextView(panel.getContext());
            tile.setTag(userId);
            tile.setGravity(Gravity.CENTER);
            // A width of 0 with weight 1 splits the panel's width evenly among all the tiles.
            panel.addView(tile, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        StringBuilder text = new StringBuilder(user.getScreenName());
        if (user.isHost()) {
            text.append("（主持人）");
        }
        text.append(user.getAudioStatusObj().getIsMuted() ? "\n已静音" : "\n")
                .append(user.getVideoStatusObj().getIsSending() ? " 视频" : "")
                .append(user.getRaiseHandState() ? " ✋" : "");
        tile.setText(text);
    }

    public void refreshUserStatus(long userId) {
        refreshUser(userId);
    }

    public void refreshUserVideo(long userId) {
        refreshUser(userId);
    }
}
