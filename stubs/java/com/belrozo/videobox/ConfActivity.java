// Stand-in for the conference SDK host (not rebuilt): the SDK's conference screen entry and base.
package com.belrozo.videobox;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.mainboard.Mainboard;

import java.util.ArrayList;
import java.util.List;

import app.chat.ui.HostKeyDialogFragment;
import app.conf.events.model.session.ConfSessionController;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.EventTaskManager;
import us.zoom.androidlib.util.IUIElement;

public class ConfActivity extends ZMActivity implements IUIElement {

    /** The engine is not rebuilt: starting a meeting is refused. */
    public static boolean startMeeting(ZMActivity activity, long meetingNumber, String uuid) {
        return false;
    }

    /** The screen's options, as the joining app set them. */
    public static class ConfParams {
        public boolean disconnectAudioDisabled;

        public boolean isDisconnectAudioDisabled() {
            return disconnectAudioDisabled;
        }
    }

    /** Asks whether to take the meeting link of a chat message: "urlAction" is handed to the board. */
    public static class ConfUrlActionDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final String urlAction = getArguments().getString("urlAction");
            return new AlertDialog.Builder(getActivity())
                    .setTitle(getArguments().getString("screenName"))
                    .setMessage(urlAction)
                    .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            Mainboard.getMainboard().notifyUrlAction(urlAction);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
    }

    /** Runs the screen's periodic refresh (ConfPeriodicRefreshTask) every 10 s. */
    public static final Handler periodicHandler = new Handler(Looper.getMainLooper());
    /** The screen the periodic refresh acts on. */
    public static ConfActivity current;

    public final ConfParams confParams = new ConfParams();
    public ConfSessionController confSessionController;
    /** The engine events this screen was handed, by handler name, in order. */
    public final List<String> handledEvents = new ArrayList<>();
    private final EventTaskManager eventTaskManager = new EventTaskManager(this);

    public EventTaskManager getEventTaskManager() {
        return eventTaskManager;
    }

    public ConfSessionController getConfSessionController() {
        return confSessionController;
    }

    /** The cloud recording token always comes with the meeting here. */
    public boolean hasNoRecordingToken() {
        return false;
    }

    /** Claiming the host role by its key. */
    public void showClaimHostDialog() {
        CmmUser me = ConfMgr.getInstance().getMyself();
        HostKeyDialogFragment.show(getSupportFragmentManager(), me == null ? "" : me.getScreenName(),
                HostKeyDialogFragment.class.getName());
    }

    public void updateUserVideo(long userId) {
        handledEvents.add("updateUserVideo:" + userId);
        if (confSessionController != null) {
            confSessionController.refreshUserVideo(userId);
        }
    }

    /** Called for every engine event handed to the screen; the screen shows the meeting again. */
    protected void onConfEvent(String name) {
        handledEvents.add(name);
        refreshConfUI();
    }

    public void refreshConfUI() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
        eventTaskManager.setActive(true);
    }

    @Override
    protected void onPause() {
        eventTaskManager.setActive(false);
        if (current == this) {
            current = null;
        }
        super.onPause();
    }

    public static void periodicRefresh() {
        if (current != null) {
            current.onConfEvent("periodicRefresh");
        }
    }

    public static void handleAction(ConfActivity a) { a.onConfEvent("handleAction"); }
    public static void handleIndexEvent(ConfActivity a, int index) { a.onConfEvent("handleIndexEvent:" + index); }
    public static void handleIntEvent(ConfActivity a, int value) { a.onConfEvent("handleIntEvent:" + value); }
    public static void handleLongEvent(ConfActivity a, long value) { a.onConfEvent("handleLongEvent:" + value); }
    public static void handleNoArgEvent(ConfActivity a) { a.onConfEvent("handleNoArgEvent"); }
    public static void handleStop(ConfActivity a) { a.onConfEvent("handleStop"); }
    public static void handleVoidEvent(ConfActivity a) { a.onConfEvent("handleVoidEvent"); }
    public static void onFlagEvent(ConfActivity a, boolean flag) { a.onConfEvent("onFlagEvent:" + flag); }
    public static void onFlagsAction(ConfActivity a, boolean audio, boolean video) { a.onConfEvent("onFlagsAction:" + audio + "," + video); }
    public static void onToggleAction(ConfActivity a, boolean audio, boolean video) { a.onConfEvent("onToggleAction:" + audio + "," + video); }
    public static void onIndexEvent(ConfActivity a, int index) { a.onConfEvent("onIndexEvent:" + index); }
    public static void onIntAction(ConfActivity a, int value) { a.onConfEvent("onIntAction:" + value); }
    public static void onUserEvent(ConfActivity a, long userId) { a.updateUserVideo(userId); a.onConfEvent("onUserEvent:" + userId); }
    public static void applyOrientation(ConfActivity a, int orientation) { a.onConfEvent("applyOrientation:" + orientation); }
}
