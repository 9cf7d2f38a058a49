/*
 * Click handler that closes the form activity it was given, so any view it is attached to works as
 * that screen's close button.
 */
package app.cylador.listeners;

import android.view.View;

import com.alririx.shangfayun.ui.activity.main.CyladorFormActivity;

/**
 * 结束当前页面
 */
public class CyladorFormFinishListener implements View.OnClickListener {

    private final CyladorFormActivity activity;

    public CyladorFormFinishListener(CyladorFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
