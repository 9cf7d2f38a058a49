/*
 * Loads the signed-in user's profile and shows the name, mobile number and avatar. The views are
 * bound by the subclass, and loads are started by the subclass on first binding, by
 * ProfileRefreshListener through refresh, and by onResume when reloadPending is set. Login,
 * user-info and balance events only set that flag. The response callback treats a null
 * refreshLayout as a sign that the view is gone and defers the update.
 */
package app.home.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.UserProfile;
import com.alririx.shangfayun.pojo.event.BalanceChangeEvent;
import com.alririx.shangfayun.pojo.event.LoginEvent;
import com.alririx.shangfayun.pojo.event.UserInfoChangeEvent;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util2.AppUtils;
import app.listener.AppRequestManager;
import app.fragment.base.BaseFragment;
import app.ui.widget.transform.RoundedCornerTransform;

public class UserProfileFragment extends BaseFragment {
    public Activity activity;
    public UserProfile profile;
    /**
     * Set by events or by a response that arrived without views, and consumed in onResume.
     */
    public boolean reloadPending = false;
    public TextView titleView;// 默认显示标题
    public TextView rightTitle;// 关联其活动的右顶标题
    public SwipeRefreshLayout refreshLayout;// 刷新布局
    public TextView nameView;// 用户名
    public TextView mobileView;// 手机号
    public ImageView avatarView;// 用户头像
    public TextView aboutView;// 关于我们

    //启动注册事件监听
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so events are caught while the view is gone.
        EventBus.getDefault().register(this);
    }

    //创建或复用根布局
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_page4, container, false);
        }
        ViewGroup viewParent = (ViewGroup) contentView.getParent();
        // A reused view is detached from any old parent before it is returned.
        if (viewParent != null) {
            viewParent.removeView(contentView);
        }
        return contentView;
    }

    public static void refresh(UserProfileFragment fragment) {
        // Static entry point used by ProfileRefreshListener.
        fragment.loadProfile();
    }

    @Override
    public void onDestroy() {
        activity = null;
        contentView = null;
        EventBus.getDefault().unregister(this);//注销事件监听
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag before loading lets an event that arrives mid-load schedule another
        // reload.
        if (reloadPending) {
            reloadPending = false;
            loadProfile();
        }

    }


    //加载个人简介
    public final void loadProfile() {
        AppRequest appRequest = new AppRequest.Build("Custom/Users/Index.ashx").create();
        // activity serves as the request context, so it must be assigned before this call.
        new HttpFormFuture.Builder(activity).setData(appRequest).setListener(new AgnettyFutureListener() {
            @Override
            public void onComplete(AgnettyResult result) {
                // The tab was left while loading (its views are unbound): load again when it is
                // shown.
                if (refreshLayout == null) {
                    reloadPending = true;
                    return;
                }
                // Stops the spinner whether or not the load began with a pull.
                refreshLayout.setRefreshing(false);
                AppResponse appResponse = result.getAttach();
                if (appResponse.Status == 0) {
                    // Only the first result is used.
                    profile = appResponse.resultsToArray(UserProfile.class)[0];

                    // With no nickname, the name line shows the mobile number and the second line
                    // is cleared; otherwise they show the nickname and the mobile number.
                    if (TextUtils.isEmpty(profile.NickName)) {
                        nameView.setText(profile.Mobile);
                        mobileView.setText("");
                    } else {
                        nameView.setText(profile.NickName);
                        mobileView.setText(profile.Mobile);
                    }
                    ((AppRequestManager) Glide.with(UserProfileFragment.this)).load(profile.Pic).placeholder(R.mipmap.pic_user)
                            .transform(new CenterCrop(), new RoundedCornerTransform(4)).error(R.mipmap.pic_user).into(avatarView);
                } else {
                    // A non-zero status shows the server's Message as a toast.
                    AppUtils.showToast(activity, appResponse.Message);
                }
            }//end load
        }).execute();
    }


    @Subscribe
    public void onEvent(LoginEvent loginEvent) {
        reloadPending = true;
    }


    @Subscribe
    public void onEvent(UserInfoChangeEvent userInfoChangeEvent) {
        reloadPending = true;
    }

    @Subscribe
    public void onEvent(BalanceChangeEvent balanceChangeEvent) {
        reloadPending = true;
    }


}
