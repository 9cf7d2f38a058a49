/*
 * Shows a lawyer's profile and toggles whether the user has collected that lawyer. requestCollect
 * posts the lawyer's LsUid to the collect endpoint behind a progress dialog. On Status 0 the first
 * returned record's IsSc becomes the checkbox state and is copied into detail, and detail is
 * posted on the default EventBus. On a failed status or an exception, the checkbox is set back
 * from type and a toast reports the failure.
 */
package com.alririx.shangfayun.ui.activity.laywer_service;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.util2.AppUtils;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.LaywerDetail;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.BaseActivity;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;

/**
 * 律师详情页
 */
public class LaywerDetailActivity
        extends BaseActivity {
    
    public int lsUid;
    public LaywerDetail detail;
    
    public View bottomBar;
    public Button callButton;
    public Button messageButton;
    public Button shareButton;
    public Button consultButton;
    public Button appointButton;
    
    public TextView nameView;
    public ImageView avatarView;
    public TextView officeView;
    public TextView introView;
    public RatingBar ratingBar;
    public CheckBox collectBox;
    
    public FlowLayout tagLayout;
    public TextView countView;
    
    public boolean isCollect = false;
    
    // Static entry point that forwards to requestCollect
    public static void collect(LaywerDetailActivity activity, int type) {
        activity.requestCollect(type);
    }
    
    public final void requestCollect(int type) {
        // Only LsUid is sent. The server's reply decides the new collected state, and type is used
        // only to roll the checkbox back.
        final AppRequest request = new AppRequest.Build("Custom/Lawyer/Sc.ashx")
                .addParam("LsUid", "" + lsUid)
                .create();
        HttpFormFuture.Builder builder = new HttpFormFuture.Builder(this);
        builder.setData(request).setListener(new AgnettyFutureListener() {
            @Override
            public void onStart(AgnettyResult result) {
                showProgress();
            }
            
            @Override
            public void onComplete(AgnettyResult result) {
                dismissProgress();
                final AppResponse response = result.getAttach();
                if (response.Status == 0) {
                    LaywerDetail d = response.resultsToArray(LaywerDetail.class)[0];
                    // IsSc equal to 1 means collected, and any other value unchecks the box.
                    collectBox.setChecked(d.IsSc == 1);
                    detail.IsSc = d.IsSc;
                    // Posting the updated detail lets EventBus subscribers for LaywerDetail
                    // refresh their copy of this lawyer.
                    EventBus.getDefault().post(detail);
                } else {
                    // On failure, type 1 leaves the box unchecked and any other type leaves it
                    // checked.
                    collectBox.setChecked(type != 1);
                    AppUtils.showToast(LaywerDetailActivity.this, "收藏失败");
                }
            }
            
            @Override
            public void onException(AgnettyResult result) {
                dismissProgress();
                collectBox.setChecked(type != 1);
                AppUtils.showToast(LaywerDetailActivity.this, "收藏失败");
            }
        }).execute();
    }
}
