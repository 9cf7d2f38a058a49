/*
 * Shows one Daishu order using a single layout kept in contentView, so that later view creations
 * reuse the already-bound views. It lets the user view photos or call the lawyer. The subclass
 * assigns orderInfo and the public view fields, and the click listener and permission callback
 * here read them only when they run.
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

public class DaishuDetailBase
    extends BaseFragment
{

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
    public TextView titleView;

    public View.OnClickListener photoClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View arg0)
        {
            ViewGroup parent = (ViewGroup)arg0.getParent();
            // The tapped thumbnail's position among the container's children, the same as its
            // file's position in the list; the second one sends 1.
            int index = parent.indexOfChild(arg0);
            Intent intent =
                new Intent(activity, PhotoPagerActivity.class);
            intent.putExtra("images", orderInfo.getFilePath());
            intent.putExtra("index", index);
            startActivity(intent);
        }
    };
    
    
    @Override
    @Nullable
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState)
    {
        // Only the first call inflates; later calls return the same layout with its bound data.
        if (contentView == null)
            contentView =
                inflater.inflate(
                    R.layout.fragment_daishu_detail,
                    container,
                    false);
        // The reused layout may still belong to the previous container, and a view can have only
        // one parent, so it is removed from there before returning.
        ViewGroup parent = (ViewGroup)contentView.getParent();
        if (parent != null)
            parent.removeView(contentView);

        return contentView;
    }
    
    
    public void onCallPermissionResult(Boolean aBoolean)
    {
        if (aBoolean)
        {
            // The dialed number is the text the subclass put into phoneView from
            // orderInfo.LawyerMobile.
            String phoneStr = phoneView.getText().toString();
            try
            {
                // ACTION_CALL requires CALL_PHONE; if refused anyway, the SecurityException is
                // logged and the call does not start.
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
            // A denied permission leads only to a fixed toast.
            AppUtils.showToast(
                activity,
                "获取权限失败");
        }
    }
}
