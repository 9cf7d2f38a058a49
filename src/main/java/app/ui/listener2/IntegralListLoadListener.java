/*
 * LoadMoreListener whose run() delegates to IntegralListActivity.startLoad; the integral list's
 * scroll listener calls run when paging is allowed.
 */
package app.ui.listener2;

import com.alririx.shangfayun.ui.activity.personal.IntegralListActivity;

import app.upload.LoadMoreListener;

public class IntegralListLoadListener implements LoadMoreListener {

    public final IntegralListActivity activity;

    public IntegralListLoadListener(IntegralListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        IntegralListActivity.startLoad(activity);
    }

}
