/*
 * Shows the personal-center tab on top of UserProfileFragment, binding the profile views that
 * loadProfile fills and wiring links to the profile, about, collected-lawyers and points screens.
 * Views are bound through the same notifier pattern: onCreate registers on viewNotifier and
 * onViewCreated triggers onViewChanged. On the first binding of a root view it sets the title,
 * configures pull-to-refresh and starts the first profile load.
 */
package app.home.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.ui.activity.personal.AboutActivity_;
import com.alririx.shangfayun.ui.activity.personal.CollectionLaywersActivity_;
import com.alririx.shangfayun.ui.activity.personal.IntegralListActivity_;
import com.alririx.shangfayun.ui.activity.personal.MyProfileActivity_;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalCenterFragment extends UserProfileFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    // 视图创建后绑定控件并初始化
    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields are inherited and written by loadProfile's callback, so they must be bound
        // before a response arrives.
        titleView = (TextView) hasViews.internalFindViewById(R.id.base_title);
        rightTitle = (TextView) hasViews.internalFindViewById(R.id.base_right);
        refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout);
        nameView = (TextView) hasViews.internalFindViewById(R.id.username);
        // The view with id company holds the mobile number that loadProfile writes.
        mobileView = (TextView) hasViews.internalFindViewById(R.id.company);
        avatarView = (ImageView) hasViews.internalFindViewById(R.id.headerImage);
        this.aboutView = (TextView) hasViews.internalFindViewById(R.id.aboutLabel);
        View span1Bg = hasViews.internalFindViewById(R.id.span1Bg);
        View shoucangLaywer = hasViews.internalFindViewById(R.id.shoucangLabel);
        View jifenLabel = hasViews.internalFindViewById(R.id.jifenLabel);

        // Each listener is attached only when its view exists in the layout.
        if (span1Bg != null) {
            span1Bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 我的资料
                    startActivity(new Intent(activity, MyProfileActivity_.class));
                }
            });
        }// end

        TextView aboutView = this.aboutView;
        if (aboutView != null) {
            aboutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关于我们
                    AboutActivity_.newFragmentIntentBuilder(PersonalCenterFragment.this).start();
                }
            });

        }// end

        if (shoucangLaywer != null) {
            shoucangLaywer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 律师收藏列表
                    startActivity(new Intent(activity, CollectionLaywersActivity_.class));
                }
            });

        }

        if (jifenLabel != null) {
            jifenLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 我的积分
                    startActivity(new Intent(activity, IntegralListActivity_.class));
                }
            });

        }

        // UserProfileFragment reuses contentView and the tag stays on it, so re-creating the view
        // does not reload the profile; later reloads come from events or pull-to-refresh.
        if (rootView.getTag() == null) {
            rootView.setTag(new Object());
            // activity must be set before loadProfile, which passes it to the request builder and
            // uses it for toasts.
            activity = this.getActivity();
            titleView.setText("个人中心");
            refreshLayout.setColorSchemeColors(Color.parseColor("#FF4081"), Color.parseColor("#303F9F"));
            // A pull gesture calls loadProfile through ProfileRefreshListener.
            refreshLayout.setOnRefreshListener(new ProfileRefreshListener(this));
            loadProfile();
        }
    }//end init

    // onCreate 期间临时替换全局通知器，以便注册视图回调
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only this fragment's
        // registration goes to viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public PersonalCenterFragment() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View rootView = this.rootView;
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass returns its cached or new contentView, so the fallback inflation runs
        // only if that is null.
        if ((rootView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            rootView = inflater.inflate(R.layout.fragment_page4, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling refreshLayout is what loadProfile's callback checks to tell that the view is
        // gone; it then sets reloadPending instead of touching views.
        rootView = null;
        titleView = null;
        refreshLayout = null;
        nameView = null;
        mobileView = null;
        avatarView = null;
        aboutView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged once the base class has handled the view.
        viewNotifier.notifyViewChanged(this);
    }
}
