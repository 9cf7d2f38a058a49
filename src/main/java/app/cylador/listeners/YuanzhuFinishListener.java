/*
 * Click handler that closes the Yuanzhu screen by calling finish on the activity held since
 * construction.
 */
package app.cylador.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.main.YuanzhuActivity;

public class YuanzhuFinishListener implements View.OnClickListener {
    public final YuanzhuActivity activity;

    public YuanzhuFinishListener(YuanzhuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
