/*
 * Long-click handler for AgreementActivity that consumes every long press and does nothing else,
 * so the view's own long-press handling does not follow.
 */
package app.ui.listener;

import android.view.View;

import com.alririx.shangfayun.ui.activity.AgreementActivity;

public class AgreementLongClickListener implements View.OnLongClickListener {

    public final AgreementActivity activity;

    public AgreementLongClickListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }

}
