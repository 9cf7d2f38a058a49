/*
 * Shows a small draggable overlay window during a SIP call that displays the elapsed call time and
 * reopens the in-call screen when tapped. onCreate sets up the overlay's window parameters,
 * inflates and adds the layout, and wires click and touch handling. It also registers a call event
 * listener. If the current call is connected, on hold or ringing, it starts a handler loop that
 * refreshes the time text about once a second. Certain call status events schedule further ticks,
 * and the service stops itself once no calls remain. onDestroy removes the view, the listener and
 * any pending ticks.
 */
package com.belrozo.videobox.sip;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.conf.events.AppContextProvider;
import app.conf.events.sip.call.SipCallManager;

import com.alririx.shangfayun.R;

import com.belrozo.videobox.sip.server.CmmSIPCallItem;
import com.belrozo.videobox.sip.server.SIPCallEventListenerUI;
import com.belrozo.videobox.view.sip.SipInCallActivity;

import us.zoom.androidlib.util.OsUtil;
import us.zoom.androidlib.util.TimeUtil;
import us.zoom.androidlib.util.UIUtil;

public class FloatWindowService extends Service {
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public RelativeLayout floatLayout;
    public ImageView iconView;
    public TextView timeView;
    /**
     * -1 means the platform status bar height resource was not found. The drag code subtracts this
     * value from y.
     */
    public int statusBarHeight = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize WindowManager and LayoutParams
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY is the overlay type apps must use from API 26, where TYPE_PHONE
        // is no longer allowed. The choice here rests on OsUtil.c().
        if (OsUtil.c()) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to whatever window lies beneath the overlay.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Top-left gravity makes x and y plain offsets from the screen corner, which the drag math
        // relies on.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        // The window is 55 by 80 dp. The drag code offsets by half of each, 27.5 and 40 dp, to
        // center the window on the finger.
        layoutParams.width = UIUtil.dip2px(AppContextProvider.getAppContext(), 55);
        layoutParams.height = UIUtil.dip2px(AppContextProvider.getAppContext(), 80);

        LayoutInflater inflater = LayoutInflater.from(getApplication());
        floatLayout = (RelativeLayout) inflater.inflate(R.layout.zm_sip_float_window, null);
        //Add the view to the window.
        windowManager.addView(floatLayout, layoutParams);
        floatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        // The local value shadows the field; it is resolved first, then copied into the field that
        // the touch listener reads.
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        this.statusBarHeight = statusBarHeight;
        iconView = floatLayout.findViewById(R.id.imageButton1);
        timeView = floatLayout.findViewById(R.id.time);
        // A marquee only scrolls on a single-line view that is selected, so both are set here.
        if (timeView != null) {
            timeView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            timeView.setSingleLine(true);
            timeView.setSelected(true);
            timeView.setFocusable(true);
            timeView.setFocusableInTouchMode(true);
        }
        // Opening the in-call screen also stops this service, so onDestroy removes the overlay.
        floatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SipInCallActivity.open(FloatWindowService.this);
                FloatWindowService.this.stopSelf();
            }
        }); //Set the click listener.
        // Returning true consumes the event and keeps it from the click listener. Only ACTION_UP
        // decides whether a tap counts, based on press time alone: 100 ms or less returns false so
        // the click fires, and anything longer is consumed, whether or not the finger moved.
        floatLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean isDrag;
            public long downTime = 0;
            public long upTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isDrag = false;
                    downTime = System.currentTimeMillis();
                    event.getRawX();
                    event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    isDrag = true;
                    // Example at density 2 with a 48 px status bar: a finger at raw (300, 500)
                    // gives x = 300 - 55 = 245 and y = 500 - 80 - 48 = 372.
                    layoutParams.x = (int) event.getRawX() - UIUtil.dip2px(AppContextProvider.getAppContext(), 27.5f);
                    layoutParams.y = (int) event.getRawY() - UIUtil.dip2px(AppContextProvider.getAppContext(), 40) - FloatWindowService.this.statusBarHeight;
                    windowManager.updateViewLayout(floatLayout, layoutParams);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upTime = System.currentTimeMillis();
                    if ((upTime - downTime) > 100) {
                        isDrag = true;
                    } else {
                        isDrag = false;
                    }
                }
                return isDrag;
            }
        });
        // The listener is registered before the state check, so status events that arrive from now
        // on also schedule ticks.
        SipCallManager.getInstance().addListener(callEventListener);
        SipCallManager sipCallManager = SipCallManager.getInstance();
        CmmSIPCallItem cmmSIPCallItem = sipCallManager.getCallItem(sipCallManager.getCurrentCallId());
        // The loop starts at once only for a current call that is connected, on hold or ringing.
        // Otherwise the first tick waits for a matching status event.
        if (cmmSIPCallItem != null && (sipCallManager.isCallConnected(cmmSIPCallItem)
                || sipCallManager.isCallOnHold(cmmSIPCallItem)
                || sipCallManager.isCallRinging(cmmSIPCallItem))) {
            handler.sendEmptyMessage(1);
        }
    }

    public SIPCallEventListenerUI.CallEventListener callEventListener = new SIPCallEventListenerUI.SimpleCallEventListener() {


        @Override
        public void OnCallTerminate(String callId, int reason) {
            super.OnCallTerminate(callId, reason);
            // The count is read after the base handling. The service stops only when no calls
            // remain, so ending one of several calls keeps the overlay.
            if (SipCallManager.getInstance().getCallCount() <= 0) {
                stopSelf();
            }
        }

        @Override
        public void OnCallStatusUpdate(String callId, int status) {
            // Each listed status code schedules a tick one second later; any other code does
            // nothing here.
            switch (status) {
                case 27:
                case 30:
                case 31:
                case 28:
                case 26:
                    handler.sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    };


    /**
     * Created on the thread that builds the service, so ticks run there. Each message of what 1
     * refreshes the text and re-posts itself, so the loop continues until removeMessages(1) in
     * onDestroy.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                SipCallManager sipCallManager = SipCallManager.getInstance();
                CmmSIPCallItem cmmSIPCallItem = sipCallManager.getCallItem(SipCallManager.getInstance().getCurrentCallId());
                // With no current call item, the duration is taken as 0. Any value of 0 or less
                // clears the text instead of formatting it with TimeUtil.i.
                long count = cmmSIPCallItem == null ? 0 : sipCallManager.getCallDuration(cmmSIPCallItem);
                if (count > 0) {
                    String s = TimeUtil.i(count);
                    timeView.setText(s);
                } else {
                    timeView.setText("");
                }
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };


    @Override
    public void onDestroy() {
        if (iconView != null)
            windowManager.removeView(floatLayout);
        SipCallManager.getInstance().removeListener(callEventListener);
        // Clears pending ticks so the self re-posting loop ends and no update reaches the removed
        // view.
        handler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // If the system kills the process, the service is not recreated until it is started again.
        return START_NOT_STICKY;
    }
}
