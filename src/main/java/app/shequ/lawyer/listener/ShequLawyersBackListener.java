/*
 * On click, finishes the ShequLaywersActivity given at construction, closing the community lawyers
 * screen.
 */
package app.shequ.lawyer.listener;

import android.view.View;

import com.alririx.shangfayun.ui.activity.shequ.ShequLaywersActivity;

/**
 * 社区律师页面-返回
 */
public class ShequLawyersBackListener implements View.OnClickListener {
    public final ShequLaywersActivity activity;

    public ShequLawyersBackListener(ShequLaywersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
