/*
 * Click handler that closes RegisterActivity by finishing it; the clicked view is ignored.
 */
package app.ui.listener;

import android.view.View;

import com.alririx.shangfayun.ui.activity.RegisterActivity;

public class RegisterCloseListener implements View.OnClickListener {

    public final RegisterActivity activity;

    public RegisterCloseListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
