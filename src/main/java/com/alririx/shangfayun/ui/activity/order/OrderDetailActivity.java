/*
 * Loads one order by requireId from the server, keeps the first returned row in orderInfo, and
 * shows it in a detail fragment chosen by its type. loadDetail posts the new orderInfo on EventBus
 * and then calls refreshView. refreshView swaps the container fragment and sets the bottom bar
 * from the order's type, its status and whether its Uid matches the signed-in user. Static helpers
 * let listener classes reload the order, send a revoke for the same requireId and show a
 * confirmation dialog whose button goes to OrderDialogCancelListener.
 */
package com.alririx.shangfayun.ui.activity.order;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.order.detail.ConsultDetailFragment;
import app.order.detail.DaguansiDetailFragment;
import app.order.detail.DaishuDetailFragment;
import app.order.detail.MediateDetailFragment;
import app.order.detail.OrderDetailFragment;
import app.order.detail.OrderDialogCancelListener;
import app.order.detail.OrderInfoFragmentBinder;
import app.order.detail.OrderRefreshListener;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.BaseActivity;

import app.util2.AppUtils;

import org.androidannotations.api.builder.FragmentBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one order: picks a detail fragment by order type and sets the bottom-bar buttons by type,
 * owner and status (primary: urge, secondary: revoke, while the order waits; appraise once it
 * waits for an appraisal).
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Server id of the request; loadDetail and revokeRequire both send it as the ID parameter, as
     * a decimal string.
     */
    public long requireId;

    public View headerLayout;
    public TextView typeLabel;
    public TextView createTimeLabel;

    /**
     * The bar holds the three buttons; refreshView sets its visibility and theirs together.
     */
    public View bottomBar;
    public Button primaryButton;
    public Button secondaryButton;
    public Button appraiseButton;

    /**
     * refreshView dereferences this at once, so it must hold an order before that call; each
     * successful loadDetail replaces it.
     */
    public OrderInfo orderInfo;

    /**
     * Each branch fills a FragmentBuilder's arguments only to copy them onto a directly
     * constructed fragment, so each detail fragment receives the order under the key orderInfo.
     */
    public final void refreshView() {
        Fragment fragment = null;
        // Types outside 102 to 107 leave fragment null, so the old fragment and the bottom bar
        // stay as they were.
        switch (orderInfo.Type) {
            case 102:
                FragmentBuilder daishuBuilder = DaishuDetailFragment.builder();
                daishuBuilder.args().putSerializable("orderInfo", orderInfo);
                fragment = new DaishuDetailFragment();
                fragment.setArguments(daishuBuilder.args());
                break;
            case 103:
                FragmentBuilder builder = OrderInfoFragmentBinder.builder();
                builder.args().putSerializable("orderInfo", orderInfo);
                fragment = new OrderInfoFragmentBinder();
                fragment.setArguments(builder.args());
                break;
            case 104:
                FragmentBuilder daguansiBuilder = DaguansiDetailFragment.builder();
                daguansiBuilder.args().putSerializable("orderInfo", orderInfo);
                fragment = new DaguansiDetailFragment();
                fragment.setArguments(daguansiBuilder.args());
                break;
            case 105:
                FragmentBuilder mediateBuilder = MediateDetailFragment.createBuilder();
                mediateBuilder.args().putSerializable("orderInfo", orderInfo);
                fragment = new MediateDetailFragment();
                fragment.setArguments(mediateBuilder.args());
                break;
            case 106:
                FragmentBuilder consultBuilder = ConsultDetailFragment.builder();
                consultBuilder.args().putSerializable("orderInfo", orderInfo);
                fragment = new ConsultDetailFragment();
                fragment.setArguments(consultBuilder.args());
                break;
            case 107:
                FragmentBuilder fmBuilder = OrderDetailFragment.builder();
                fmBuilder.args().putSerializable("orderInfo", orderInfo);
                fragment = new OrderDetailFragment();
                fragment.setArguments(fmBuilder.args());
                break;
        }
        if (fragment != null) {
            // replace drops whatever fragment the container held; commit schedules the change, so
            // the new fragment appears after this method returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            // Bottom bar actions depend on the order type, its owner and its status
            switch (orderInfo.Type) {
                case 105:
                    // For mediation orders not owned by the current user, only the appraisal is
                    // shown, and only in status 2.
                    if (orderInfo.Uid != AppGlobal.mUser.ID) {
                        switch (orderInfo.Stat) {
                            case 2:
                                bottomBar.setVisibility(View.VISIBLE);
                                primaryButton.setVisibility(View.GONE);
                                secondaryButton.setVisibility(View.GONE);
                                appraiseButton.setVisibility(View.VISIBLE);
                                break;
                            default:
                                bottomBar.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        // For the owner of a mediation order, statuses -2 to 1 hide the bar, 2
                        // offers the appraisal, and 9 and 10 show primary and secondary; any other
                        // status leaves the bar as it was. Example: Stat 10 gives a visible bar
                        // with appraiseButton gone.
                        switch (orderInfo.Stat) {
                            case -2:
                            case -1:
                            case 0:
                            case 1:
                                bottomBar.setVisibility(View.GONE);
                                break;
                            case 2:
                                bottomBar.setVisibility(View.VISIBLE);
                                primaryButton.setVisibility(View.GONE);
                                secondaryButton.setVisibility(View.GONE);
                                appraiseButton.setVisibility(View.VISIBLE);
                                break;
                            case 9:
                            case 10:
                                bottomBar.setVisibility(View.VISIBLE);
                                primaryButton.setVisibility(View.VISIBLE);
                                secondaryButton.setVisibility(View.VISIBLE);
                                appraiseButton.setVisibility(View.GONE);
                                break;
                        }
                    }
                    break;
                case 107:
                    // Other users never see actions on type 107; for the owner, status 2 also
                    // hides the bar, unlike type 105, where it offers the appraisal. Example: the
                    // owner with Stat 9 sees primary and secondary.
                    if (orderInfo.Uid != AppGlobal.mUser.ID) {
                        bottomBar.setVisibility(View.GONE);
                    } else {
                        switch (orderInfo.Stat) {
                            case -2:
                            case -1:
                            case 0:
                            case 1:
                            case 2:
                                bottomBar.setVisibility(View.GONE);
                                break;
                            case 9:
                            case 10:
                                bottomBar.setVisibility(View.VISIBLE);
                                primaryButton.setVisibility(View.VISIBLE);
                                secondaryButton.setVisibility(View.VISIBLE);
                                appraiseButton.setVisibility(View.GONE);
                                break;
                        }
                    }
                    break;
                default:
                    // Other types show both actions only in status 0 and the appraisal only in status
                    // 2; unlisted statuses keep the previous state.
                    switch (orderInfo.Stat) {
                        case -2:
                        case -1:
                        case 1:
                            bottomBar.setVisibility(View.GONE);
                            break;
                        // Ownership is not checked here. Example: a type 103 order in status 0
                        // shows primary and secondary and hides appraisal, whoever owns it.
                        case 0:
                            bottomBar.setVisibility(View.VISIBLE);
                            primaryButton.setVisibility(View.VISIBLE);
                            secondaryButton.setVisibility(View.VISIBLE);
                            appraiseButton.setVisibility(View.GONE);
                            break;
                        case 2:
                            bottomBar.setVisibility(View.VISIBLE);
                            primaryButton.setVisibility(View.GONE);
                            secondaryButton.setVisibility(View.GONE);
                            appraiseButton.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Static entry for code outside the activity to fetch the order again; it only calls
     * loadDetail.
     */
    public static void reloadDetail(OrderDetailActivity activity) {
        activity.loadDetail();
    }

    public final void loadDetail() {
        // requireId + "" turns the long into its decimal text; for example, 1234 becomes "1234".
        AppRequest appRequest = (new AppRequest.Build("Custom/Requires/Detail.ashx"))
                .addParam("ID", requireId + "")
                .create();
        (new HttpFormFuture.Builder(this))
                .setData(appRequest)
                .setListener(new AgnettyFutureListener() {

                    public void onComplete( AgnettyResult result ) {
                        // The progress is dismissed first, whatever the response status, so it
                        // also closes when the server reports an error.
                        dismissProgress();
                        AppResponse response = result.getAttach();
                        // Only the first result is used; a status-0 response with no rows keeps
                        // the order shown.
                        if (response.Status == 0) {
                            OrderInfo[] orders = response.resultsToArray(OrderInfo.class);
                            if (orders.length == 0) {
                                return;
                            }
                            orderInfo = orders[0];
                            // The new order is posted before refreshView runs, and it is posted
                            // only when at least one row came back.
                            EventBus.getDefault().post(orderInfo);
                            refreshView();
                        }
                    }

                    // On a failed request, orderInfo and the displayed order stay as they were,
                    // and only a toast is shown.
                    public void onException( AgnettyResult result ) {
                        AppUtils.showToast(OrderDetailActivity.this, "数据加载失败");
                    }

                }).execute();
    }

    /**
     * Sends the revoke for the activity's requireId; the reply goes to OrderRefreshListener, which
     * is given the activity.
     */
    public static void revokeRequire(OrderDetailActivity activity) {
        AppRequest appRequest = (new AppRequest.Build("Custom/Requires/Revoke.ashx"))
                .addParam("ID", activity.requireId + "")
                .create();
        (new HttpFormFuture.Builder(activity))
                .setData(appRequest)
                .setListener(new OrderRefreshListener(activity))
                .execute();
    }


    /**
     * Shows a notice dialog for a submitted urge request; the positive button's listener is given
     * the activity.
     */
    public static void showSubmittedDialog(OrderDetailActivity activity) {
        (new AlertDialog.Builder(activity))
                .setTitle(R.string.notice)
                .setMessage("催办申请已提交成功，请稍等。")
                .setPositiveButton(R.string.ok, new OrderDialogCancelListener(activity))
                .show();
    }

}
