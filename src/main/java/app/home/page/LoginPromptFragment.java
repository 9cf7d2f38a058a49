/*
 * Shows the not-logged-in page: a title taken from the "title" argument and a button that opens
 * the login activity. It extends UnloginFragment and binds views through the AndroidAnnotations
 * notifier. onCreate registers this fragment on its own notifier, onCreateView keeps the root
 * view, and onViewCreated fires onViewChanged, which looks views up through internalFindViewById.
 * A tag on the root view records that one-time setup has run, so the title and activity are set
 * only on the first binding of a given view.
 */
package app.home.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.ui.activity.LoginActivity_;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginPromptFragment extends UnloginFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    /**
     * Listeners registered while this notifier is installed in onCreate are the ones told about
     * the view in onViewCreated.
     */
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    // 视图创建后绑定控件并初始化
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.base_title);
        View submitBtn = hasViews.internalFindViewById(R.id.submitBtn);
        // The listener is attached only when the layout actually contains the button.
        if (submitBtn != null) {
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(activity, LoginActivity_.class));
                }
            });
        }
        // The superclass reuses its cached contentView when the view is re-created, and the tag
        // stays on it, so this block runs once per inflated view rather than on every
        // onViewCreated.
        if (rootView.getTag() == null) {
            rootView.setTag(new Object());
            activity = this.getActivity();

            // title defaults to "" in UnloginFragment, so with no argument the title stays blank.
            titleView.setText(title);
        }
    }

    // onCreate 期间临时替换全局通知器，以便注册视图回调
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was installed, so it can be restored below;
        // the registration goes to viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        if (getArguments() != null && getArguments().containsKey("title")) {
            this.title = getArguments().getString("title");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public LoginPromptFragment() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View rootView = this.rootView;
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // UnloginFragment returns its cached or newly inflated contentView, so this inflation runs
        // only if that result is null.
        if ((rootView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            rootView = inflater.inflate(R.layout.fragment_unlogin, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references; the cached contentView in the superclass survives until
        // onDestroy.
        rootView = null;
        titleView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

}
