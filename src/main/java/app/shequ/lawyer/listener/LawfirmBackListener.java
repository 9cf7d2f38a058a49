/*
 * On click, finishes the LawfirmDetailActivity given at construction, closing the law firm detail
 * screen.
 */
package app.shequ.lawyer.listener;

import android.view.View;

import com.alririx.shangfayun.ui.activity.shequ.LawfirmDetailActivity;

/**
 * 律师事务所详情页面-返回
 */
public class LawfirmBackListener implements View.OnClickListener {
    public final LawfirmDetailActivity activity;

    public LawfirmBackListener(LawfirmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
