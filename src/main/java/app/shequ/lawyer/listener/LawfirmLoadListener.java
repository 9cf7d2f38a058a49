/*
 * Handles the response of a law firm request. On Status 0 it takes the first Lawfirm in the
 * results and fills the activity's header view with its image, title and remark. The firm object
 * is also stored as the header's tag. A non-zero status or an empty result leaves the header
 * unchanged.
 */
package app.shequ.lawyer.listener;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.Lawfirm;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.shequ.ShequLaywersActivity;

import app.util2.AppUtils;

/**
 * 社区律师页面-加载律师事务所信息
 */
public class LawfirmLoadListener extends AgnettyFutureListener {
    public final ShequLaywersActivity activity;

    public LawfirmLoadListener(ShequLaywersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(AgnettyResult result) {
        AppResponse response = result.getAttach();
        if (response.Status == 0) {
            Lawfirm[] items = response.resultsToArray(Lawfirm.class);
            // No firms means nothing to show, so the header keeps whatever it had.
            if (items.length == 0) {
                return;
            }
            // Only the first firm is shown.
            Lawfirm lawfirm = items[0];
            // The whole Lawfirm object is kept as the header tag so it can be read back from the
            // view.
            activity.headerView.setTag(lawfirm);
            ImageView imageView = (ImageView) activity.headerView.findViewById(R.id.image);
            TextView titleView = (TextView) activity.headerView.findViewById(R.id.text1);
            TextView remarkView = (TextView) activity.headerView.findViewById(R.id.text2);
            AppUtils.glideWith(activity).load(lawfirm.FilePath).into(imageView);
            titleView.setText(lawfirm.Title);
            // A fixed label is prepended to Wremark; a null Wremark would show as "null".
            remarkView.setText("\u8d23\u4efb\u5f8b\u5e08\uff1a" + lawfirm.Wremark);
        }
    }
}
