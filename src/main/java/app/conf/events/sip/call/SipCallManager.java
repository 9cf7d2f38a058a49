package app.conf.events.sip.call;

import android.os.SystemClock;

import com.belrozo.videobox.sip.server.CmmSIPCallItem;
import com.belrozo.videobox.sip.server.SIPCallEventListenerUI;

import java.util.LinkedHashMap;
import java.util.Map;

import app.conf.events.siplib.RegisterResult;

/**
 * The app's view of the SIP engine: it follows the engine's events (SIPCallEventListenerUI) to know
 * the calls, the current one and the PBX registration, and passes listeners on to the engine.
 */
public class SipCallManager {

    /** Call status codes the SIP engine reports. */
    public static final int CALL_STATUS_RINGING = 26;
    public static final int CALL_STATUS_ON_HOLD = 27;
    public static final int CALL_STATUS_CONNECTED = 28;

    private static SipCallManager instance;

    /** Set while a SIP password dialog is up, so a second one is not shown. */
    public boolean passwordDialogShown;

    /** The password the user gave for the next registration with the PBX. */
    public String password;

    /**
     * Insertion order is kept, so when the current call ends the oldest remaining call becomes
     * current.
     */
    private final Map<String, CmmSIPCallItem> calls = new LinkedHashMap<>();
    private String currentCallId;
    private RegisterResult registerResult;

    private final SIPCallEventListenerUI.CallEventListener engineListener = new SIPCallEventListenerUI.SimpleCallEventListener() {
        @Override
        public void OnRegisterResult(RegisterResult result) {
            registerResult = result;
        }

        @Override
        public void OnCallStatusUpdate(String callId, int status) {
            CmmSIPCallItem item = calls.get(callId);
            // A call becomes known through its first status update; no other path adds one.
            if (item == null) {
                item = new CmmSIPCallItem(callId);
                calls.put(callId, item);
            }
            item.setCallStatus(status);
            // The connect time is set only the first time a call connects. Going on hold (27) and
            // back (28) keeps the duration running from the first connect.
            if (status == CALL_STATUS_CONNECTED && item.getConnectTime() == 0) {
                item.setConnectTime(SystemClock.elapsedRealtime());
            }
            // Any status update makes that call the current one.
            currentCallId = callId;
        }

        @Override
        public void OnCallTerminate(String callId, int reason) {
            calls.remove(callId);
            // The current call changes only when the ended call was current. A null id removes
            // nothing and leaves it as it is.
            if (callId != null && callId.equals(currentCallId)) {
                currentCallId = calls.isEmpty() ? null : calls.keySet().iterator().next();
            }
        }
    };

    /**
     * The constructor registers the engine listener, and synchronized creation runs it once, so
     * the listener is never added twice.
     */
    private SipCallManager() {
        // Added first, so the state is up to date before any screen hears an event.
        SIPCallEventListenerUI.getInstance().addListener(engineListener);
    }

    public static synchronized SipCallManager getInstance() {
        if (instance == null) {
            instance = new SipCallManager();
        }
        return instance;
    }

    public void addListener(SIPCallEventListenerUI.CallEventListener listener) {
        SIPCallEventListenerUI.getInstance().addListener(listener);
    }

    public void removeListener(SIPCallEventListenerUI.CallEventListener listener) {
        SIPCallEventListenerUI.getInstance().removeListener(listener);
    }

    /** True when the PBX refused the last registration. */
    public boolean isPbxForbidden() {
        return registerResult != null && registerResult.isForbidden();
    }

    /** A new registration is pending with this password, so the last refusal no longer holds. */
    public void submitPassword(String password) {
        this.password = password;
        // isPbxForbidden reads false until the next OnRegisterResult arrives.
        registerResult = null;
    }

    public CmmSIPCallItem getCallItem(String callId) {
        return callId == null ? null : calls.get(callId);
    }

    public String getCurrentCallId() {
        return currentCallId;
    }

    public int getCallCount() {
        return calls.size();
    }

    public boolean isCallConnected(CmmSIPCallItem item) {
        return item != null && item.getCallStatus() == CALL_STATUS_CONNECTED;
    }

    public boolean isCallOnHold(CmmSIPCallItem item) {
        return item != null && item.getCallStatus() == CALL_STATUS_ON_HOLD;
    }

    public boolean isCallRinging(CmmSIPCallItem item) {
        return item != null && item.getCallStatus() == CALL_STATUS_RINGING;
    }

    /** Seconds since the call was connected; 0 before that. */
    public long getCallDuration(CmmSIPCallItem item) {
        // A connect time of 0 means the call never connected.
        if (item == null || item.getConnectTime() == 0) {
            return 0;
        }
        // elapsedRealtime ignores wall-clock changes. Integer division truncates: 125900 ms gives
        // 125 s.
        return (SystemClock.elapsedRealtime() - item.getConnectTime()) / 1000;
    }
}
