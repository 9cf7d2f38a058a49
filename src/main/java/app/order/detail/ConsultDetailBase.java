/*
 * Shows one consult order in a single cached layout and lets the user view its photos or call the
 * lawyer. The subclass fills the public view fields and orderInfo. These members read them only
 * when a click happens: photoClickListener opens a photo pager at the tapped thumbnail, and
 * onCallPermissionResult dials the number shown in phoneView once the CALL_PHONE request answers.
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

/**
 * Base fragment for the consult order detail. It keeps one inflated view in contentView and reuses
 * it when the view is created again, so the data bound to it survives.
 */
public class ConsultDetailBase
    extends BaseFragment
{

    public View.OnClickListener photoClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View arg0)
        {
            ViewGroup parent = (ViewGroup)arg0.getParent();
            // The position counts only the container's children, which are the thumbnails in file
            // order, so tapping the third one sends index 2.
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
        if (contentView == null)
            contentView =
                inflater.inflate(
                    R.layout.fragment_zixun_detail,
                    container,
                    false);
        // A view may have only one parent, so a cached layout still attached to the previous
        // container is detached first; returning it while attached would make the framework throw
        // when it adds the view again.
        ViewGroup parent = (ViewGroup)contentView.getParent();
        if (parent != null)
            parent.removeView(contentView);

        return contentView;
    }
    
    
    public void onCallPermissionResult(Boolean aBoolean)
    {
        if (aBoolean)
        {
            // The number is whatever phoneView shows, which the subclass set from
            // orderInfo.LawyerMobile.
            String phoneStr = phoneView.getText().toString();
            try
            {
                // ACTION_CALL dials at once and needs CALL_PHONE; if the system still refuses, the
                // SecurityException is only logged and no call starts.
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
            // A denied request ends with a fixed toast instead of a call.
            AppUtils.showToast(
                activity,
                "获取权限失败");
        }
    }
}
