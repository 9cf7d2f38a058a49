// Stand-in for the conference SDK host (not rebuilt): the share toolbar's drag handle.
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The share toolbar's frame: a finger drag on it goes to the listener (a = the gesture listener). */
public class ToolbarDragView extends FrameLayout {

    /** a() is called when the finger lifts. */
    public abstract static class a extends GestureDetector.SimpleOnGestureListener {
        public abstract void a();
    }

    private GestureDetector detector;
    private a listener;

    public ToolbarDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureDetectorListener(a listener) {
        this.listener = listener;
        detector = new GestureDetector(getContext(), listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (detector != null) {
            detector.onTouchEvent(ev);
        }
        if (listener != null && ev.getAction() == MotionEvent.ACTION_UP) {
            listener.a();
        }
        return false;
    }
}
