/*
 * On a click, retries loading by passing the held fragment to the static
 * BaseOrderListFragment.reload.
 */
package app.home.page;

import android.view.View;

/**
 * onClick 重新加载点击事件
 */
public class ReloadClickListener implements View.OnClickListener {
    public final BaseOrderListFragment fragment;

    public ReloadClickListener(BaseOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BaseOrderListFragment.reload(fragment);
    }
}
