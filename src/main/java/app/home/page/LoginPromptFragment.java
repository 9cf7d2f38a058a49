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

import k.a.a.d.a;
import k.a.a.d.b;
import k.a.a.d.c_2;

/**
 * Prompt shown to signed-out users, with a button that opens the login screen.
 */
public final class LoginPromptFragment extends UnloginFragment implements a, b {
    public View contentView;
    public final c_2 viewNotifier = new c_2();

    // 视图创建后绑定控件并初始化
    @Override
    public void F(a hasViews) {
        titleView = (TextView) hasViews.n(R.id.base_title);
        View submitBtn = hasViews.n(R.id.submitBtn);
        if (submitBtn != null) {
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(activity, LoginActivity_.class));
                }
            });
        }
        // The title is set only on first setup of the cached root; a later change to title is not
        // shown until the root is recreated.
        if (rootView.getTag() == null) {
            rootView.setTag(new Object());
            activity = this.getActivity();

            titleView.setText(title);
        }
    }

    // onCreate 期间临时替换全局通知器，以便注册视图回调
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers super.onCreate only, and the previous notifier is restored
        // afterwards.
        c_2 previousNotifier = c_2.b;
        c_2.b = viewNotifier;
        c_2.b(this);
        // Reads the title before super.onCreate, so it is available by the time F runs after the
        // view is created.
        if (getArguments() != null && getArguments().containsKey("title")) {
            this.title = getArguments().getString("title");
        }
        super.onCreate(savedInstanceState);
        c_2.b = previousNotifier;
    }

    public LoginPromptFragment() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T n(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates here only when the parent returns no view.
        if ((contentView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            contentView = inflater.inflate(R.layout.fragment_unlogin, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        titleView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.a(this);
    }

}
