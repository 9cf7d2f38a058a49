/*
 * Network callback for one mediator's details. It shows the activity's progress indicator at start
 * and hides it on completion or on failure. On a zero status it stores the first returned mediator
 * in the activity and asks it to fill its views.
 */
package app.mediate.listeners;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.pojo.Mediator;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.mediate_service.MediatorDetailActivity;

/**
 * 调解员详情加载监听
 */
public class MediatorDetailLoadListener extends AgnettyFutureListener {

    private final MediatorDetailActivity activity;

    public MediatorDetailLoadListener(MediatorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AgnettyResult result) {
        activity.showProgress();
    }

    @Override
    public void onComplete(AgnettyResult result) {
        activity.dismissProgress();
        AppResponse response = result.getAttach();
        if(response.Status == 0) {
            Mediator[] mediators = response.resultsToArray(Mediator.class);
            // An empty result leaves the activity's current mediator and views as they were.
            if (mediators.length > 0) {
                activity.mediator = mediators[0];
                activity.fillData();
            }
        }
    }

    @Override
    public void onException(AgnettyResult result) {
        activity.dismissProgress();
    }
}
