/*
 * Fragment that shows a lawyer-service order. It keeps the order, the host detail activity and the
 * view fields that OrderInfoFragmentBinder looks up and fills. photoClickListener opens the photo
 * pager at the tapped image. callPhone dials the displayed lawyer number once the call permission
 * result arrives. onCreateView inflates the layout once and reuses it.
 */
package app.order.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fragment.base.BaseFragment;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.ui.activity.common.PhotoPagerActivity;
import com.alririx.shangfayun.ui.activity.order.OrderDetailActivity;

import app.util2.AppUtils;

public class OrderInfoFragment extends BaseFragment {
    public OrderInfo orderInfo;

    // 宿主Activity
    public OrderDetailActivity hostActivity;

    // 视图组件
    public TextView productValue;
    public TextView statusValue;
    public TextView titleValue;
    public TextView desValue;

    public LinearLayout image_container;
    public TextView orderNumberValue;
    public TextView orderTimeValue;
    public TextView completeTimeValue;

    public TextView laywerName;
    public TextView phoneValue;

    public View span7Bg;
    public TextView lawyer_stat_value;
    public TextView lawyer_make;

    public View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The thumbnail's position among its parent's children is the start index; for
            // example, the first image gives 0.
            int index = ((ViewGroup) v.getParent()).indexOfChild(v);
            Intent intent = new Intent(hostActivity, PhotoPagerActivity.class);
            intent.putExtra("images", orderInfo.getFilePath());
            intent.putExtra("index", index);
            startActivity(intent);
        }
    };

    /**
     * Receives the result of the CALL_PHONE permission request. The number comes from phoneValue's
     * displayed text, so the call goes to whatever that view shows.
     */
    public void callPhone(Boolean granted) {
        if (granted) {
            String phone = phoneValue.getText().toString();
            // ACTION_CALL needs the CALL_PHONE permission. A SecurityException is only printed, so
            // the tap then has no visible effect.
            try {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                startActivity(intent);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        } else {
            // A denied permission shows a toast saying the permission could not be obtained.
            AppUtils.showToast(hostActivity, "获取权限失败");
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            // contentView is a BaseFragment field kept across view recreation, so the layout is
            // inflated only the first time.
            contentView = inflater.inflate(R.layout.fragment_guwen_detail, container, false);
        }
        // a cached view must be detached from its old parent before it is returned again
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }
}
