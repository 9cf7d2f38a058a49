/*
 * Click handler that closes AgreementActivity by finishing it; the clicked view is not used.
 */
package app.ui.listener;

import android.view.View;

import com.alririx.shangfayun.ui.activity.AgreementActivity;

public class AgreementCloseListener implements View.OnClickListener {

    public final AgreementActivity activity;

    public AgreementCloseListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
