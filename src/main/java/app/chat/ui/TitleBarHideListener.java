/*
 * Makes the attendee panel's title bar invisible once an animation ends; the start and repeat
 * events do nothing.
 */
package app.chat.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the image viewer's title bar once its slide-out animation ends.
 */
public class TitleBarHideListener implements Animation.AnimationListener {
    public final AttendeePanel panel;

    public TitleBarHideListener(AttendeePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE, so the bar keeps its space and the layout below it does not
        // shift.
        panel.titleBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
