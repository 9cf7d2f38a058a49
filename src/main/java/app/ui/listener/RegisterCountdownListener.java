/*
 * Counts down the resend-code button once per tick of a scheduled future, then re-enables the
 * button and cancels and clears that future.
 */
package app.ui.listener;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.ui.activity.RegisterActivity;

public class RegisterCountdownListener extends AgnettyFutureListener {

    public final RegisterActivity activity;

    public RegisterCountdownListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(AgnettyResult result) {
        // The tag counts ticks from 0: tag 0 shows 60s, tag 59 shows 1s, and tag 60 ends the
        // countdown.
        int tag = (int) activity.tipView.getTag();
        if (tag < 60) {
            activity.tipView.setText(60 - tag + "s");
            activity.tipView.setTag(tag + 1);
        } else {
            activity.tipView.setText("获取验证码");
            activity.tipView.setEnabled(true);
            activity.pendingFuture.cancel();
            activity.pendingFuture = null;
        }
    }
}
