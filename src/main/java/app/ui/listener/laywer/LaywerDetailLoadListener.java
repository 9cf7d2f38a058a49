/*
 * Fills the lawyer detail screen from the detail request. A progress indicator shows from the
 * start of the request until it completes or fails. On a zero Status the first parsed LaywerDetail
 * is stored on the activity and then written into the avatar, name, years, rating, collect box,
 * firm, address and tag views, and the bottom bar is shown. A non-zero Status leaves the views
 * untouched.
 */
package app.ui.listener.laywer;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util2.AppUtils;
import app.util.Utils;
import app.ui.widget.transform.RoundedCornerTransform;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.LaywerDetail;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.laywer_service.LaywerDetailActivity;

import org.apmem.tools.layouts.FlowLayout;

public class LaywerDetailLoadListener extends AgnettyFutureListener {

    public final LaywerDetailActivity activity;

    public LaywerDetailLoadListener(LaywerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AgnettyResult result) {
        activity.showProgress();
    }

    @Override
    public void onException(AgnettyResult result) {
        activity.dismissProgress();
    }

    @Override
    public void onComplete(AgnettyResult result) {
        activity.dismissProgress();
        AppResponse response = result.getAttach();
        if (response.Status == 0) {
            LaywerDetail[] detailArray = response.resultsToArray(LaywerDetail.class);
            // An empty array leaves the page unfilled.
            if (detailArray.length == 0) {
                return;
            }
            // Only the first entry is used, and it is also kept in the activity's detail field.
            activity.detail = detailArray[0];
            LaywerDetail detail = activity.detail;

            // The avatar is center-cropped and its corners are rounded with radius 4. The default
            // lawyer picture shows while the image loads and also if the load fails.
            AppUtils.glideWith(activity).load(detail.PicPath)
                    .placeholder(R.mipmap.pic_laywer)
                    .transform(new CenterCrop(), new RoundedCornerTransform(4))
                    .error(R.mipmap.pic_laywer)
                    .into(activity.avatarView);

            activity.nameView.setText(detail.FullName);
            activity.introView.setText("执业年限：" + detail.ZyYear + "年");

            // NewNumber 0 hides the rating bar with INVISIBLE, so its space stays in the layout.
            // Any other value becomes the rating, so 4 sets a rating of 4.
            if (detail.NewNumber == 0) {
                activity.ratingBar.setVisibility(View.INVISIBLE);
            } else {
                activity.ratingBar.setVisibility(View.VISIBLE);
                activity.ratingBar.setRating(detail.NewNumber);
            }
            // IsSc equal to 1 checks the collect box, and any other value clears it.
            activity.collectBox.setChecked(detail.IsSc == 1);

            activity.officeView.setText(Utils.stringBuilder("所在律所：").append(detail.CompanyName).toString());
            activity.countView.setText("地址：" + detail.Adress);
            activity.bottomBar.setVisibility(View.VISIBLE);

            // Project is a comma-separated list and empty pieces are skipped, so "a,,b" yields the
            // tags a and b.
            String[] tags = detail.Project.split(",");
            for (String projectName : tags) {
                if (!TextUtils.isEmpty(projectName)) {
                    TextView itemView = new TextView(activity);
                    itemView.setText(projectName);

                    // Each tag is 22dp tall and as wide as its text, with 12dp right and bottom
                    // margins that space the tags apart when the flow layout wraps.
                    FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(22));
                    params.rightMargin = AppUtils.dpToPx(12);
                    params.bottomMargin = AppUtils.dpToPx(12);
                    itemView.setBackgroundResource(R.drawable.light_gray_left_right_half_round_shap);
                    itemView.setTextColor(ContextCompat.getColor(activity, R.color.textColorGray));

                    // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps the text size
                    // from being scaled a second time.
                    int pad = activity.getResources().getDimensionPixelSize(R.dimen.common_size_smaller);
                    itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pad);
                    itemView.setGravity(Gravity.CENTER);

                    activity.tagLayout.addView(itemView, params);
                }
            }
        }
    }
}
