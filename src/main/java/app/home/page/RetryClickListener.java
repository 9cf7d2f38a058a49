/*
 * Click handler for the footer's error text; each tap reruns loadPage for the same page.
 */
package app.home.page;

import android.view.View;

public class RetryClickListener implements View.OnClickListener{

    public final PushMessageFragment fragment;

    public RetryClickListener(PushMessageFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PushMessageFragment.retry(this.fragment);
    }
}
