/*
 * Shows one Daguansi order in a layout that is inflated once and kept in contentView, so views
 * recreated later come back with their data. It lets the user open photos or call the lawyer. The
 * subclass fills the public view fields and orderInfo, and the listener and permission callback
 * here read them only when a click happens.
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

import app.util2.AppUtils;
import app.fragment.base.BaseFragment;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.ui.activity.common.PhotoPagerActivity;
import com.alririx.shangfayun.ui.activity.order.OrderDetailActivity;

public class DaguansiDetailBase
    extends BaseFragment
{

    public TextView titleView;

    public View.OnClickListener photoClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View arg0)
        {
            ViewGroup parent = (ViewGroup)arg0.getParent();
            // The index counts only the container's children, which the subclass fills with
            // thumbnails in file order; the first thumbnail sends 0.
            int index = parent.indexOfChild(arg0);
            Intent intent =
                new Intent(activity, PhotoPagerActivity.class);
            intent.putExtra("images", orderInfo.getFilePath());
            intent.putExtra("index", index);
            startActivity(intent);
        }
    };

    public View span7Background;
    public OrderDetailActivity activity;
    public TextView productView;
    public TextView statusView;
    public TextView descriptionView;
    public LinearLayout imageContainer;
    public TextView orderTimeView;
    public TextView lawyerNameView;
    public TextView lawyerStatView;
    public TextView lawyerMakeView;
    public TextView completeTimeView;
    public OrderInfo orderInfo;
    public TextView phoneView;
    public TextView orderNumberView;

    
    @Override
    @Nullable
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState)
    {
        // The layout is inflated only on the first call; later calls reuse it, keeping whatever
        // the subclass bound into it.
        if (contentView == null)
            contentView =
                inflater.inflate(
                    R.layout.fragment_daguansi_detail,
                    container,
                    false);
        // A cached layout may still sit in the old container, and a view can have only one parent,
        // so it is detached before being returned.
        ViewGroup parent = (ViewGroup)contentView.getParent();
        if (parent != null)
            parent.removeView(contentView);

        return contentView;
    }
    
    
    public void onCallPermissionResult(Boolean aBoolean)
    {
        if (aBoolean)
        {
            // Dials the text phoneView currently shows, which the subclass set from
            // orderInfo.LawyerMobile.
            String phoneStr = phoneView.getText().toString();
            try
            {
                // ACTION_CALL needs CALL_PHONE; a SecurityException is only logged, so the user
                // sees nothing happen.
                Intent intent =
                    new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + phoneStr));
                startActivity(intent);

            }
            catch (SecurityException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // The request was denied, so a fixed toast is shown and no call is made.
            AppUtils.showToast(
                activity,
                "获取权限失败");
        }
    }
}
