/*
 * Network callback for the committee list. On a zero status it replaces the activity's committees
 * with the returned list and shows them. Otherwise it toasts the server's message, and network
 * exceptions toast a fixed string resource.
 */
package app.mediate.listeners;

import app.util2.AppUtils;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.MediationCommittee;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.mediate_service.XzjgListActivity;

/**
 * 行政机关加载监听
 */
public class XzjgListLoadListener extends AgnettyFutureListener {

    private final XzjgListActivity activity;

    public XzjgListLoadListener(XzjgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(AgnettyResult result) {
        AppResponse response = result.getAttach();
        if(response.Status == 0) {
            activity.committees = response.resultsToList(MediationCommittee.class);
            // The adapter gets the same list instance as activity.committees, not a copy, so each
            // load displays the full returned list.
            activity.adapter.items = activity.committees;
            activity.adapter.notifyDataSetChanged();
        }
        else {
            AppUtils.showToast(activity, response.Message);
        }
    }

    @Override
    public void onException(AgnettyResult result) {
        AppUtils.showToastRes(activity, R.string.network_exception_message);
    }
}
