/*
 * Network callback for the mediator list. On a zero status it adds the returned mediators to the
 * activity's shared list and refreshes the adapter. Otherwise it toasts the server's message, and
 * a network exception toasts a fixed string resource.
 */
package app.mediate.listeners;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.Mediator;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.mediate_service.MediatorListActivity;

import java.util.List;

import app.util2.AppUtils;

/**
 * 调解员列表加载监听
 */
public class MediatorListLoadListener extends AgnettyFutureListener {

    private final MediatorListActivity activity;

    public MediatorListLoadListener(MediatorListActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onComplete(AgnettyResult result) {
        AppResponse response = result.getAttach();
        if(response.Status == 0) {
            List<Mediator> mediators = response.resultsToList(Mediator.class);
            // Results are appended rather than replacing the list, so each completed load adds to
            // whatever the list already holds.
            activity.mediators.addAll(mediators);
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
