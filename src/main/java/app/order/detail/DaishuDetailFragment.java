/*
 * Binds one Daishu order into the cached layout of the base class through AndroidAnnotations view
 * notification. onCreate registers this fragment on its own notifier and takes orderInfo from the
 * arguments. onCreateView keeps the cached layout in contentView_, and onViewCreated fires the
 * notifier so that onViewChanged runs. onViewChanged looks views up, sets click handlers and
 * copies order fields into the views only on the first pass. onDestroyView drops the references
 * while the layout stays cached with its data.
 */
package app.order.detail;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.AppUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.pojo.OrderFile;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.ui.activity.laywer_service.LaywerDetailActivity_;
import com.alririx.shangfayun.ui.activity.order.OrderDetailActivity;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DaishuDetailFragment
    extends DaishuDetailBase
    implements HasViews, OnViewChangedListener
{

    public View contentView_;
    /**
     * This fragment's own notifier, so only its registration is triggered by its views.
     */
    public final OnViewChangedNotifier onViewChangedNotifier =
        new OnViewChangedNotifier();

    public DaishuDetailFragment()
    {
        new HashMap<>();
    }

    /**
     * The "orderInfo" argument has to be supplied before build, since binding reads the order's
     * fields directly.
     */
    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Repeated for every view creation, since onDestroyView nulled these fields; each id is
        // looked up in contentView_.
        productView = (TextView)hasViews.internalFindViewById(R.id.productValue);
        statusView = (TextView)hasViews.internalFindViewById(R.id.statusValue);
        titleView = (TextView)hasViews.internalFindViewById(R.id.titleValue);
        descriptionView = (TextView)hasViews.internalFindViewById(R.id.desValue);
        imageContainer = (LinearLayout)hasViews.internalFindViewById(R.id.image_container);
        orderNumberView = (TextView)hasViews.internalFindViewById(R.id.orderNumberValue);
        orderTimeView = (TextView)hasViews.internalFindViewById(R.id.orderTimeValue);
        completeTimeView = (TextView)hasViews.internalFindViewById(R.id.completeTimeValue);
        lawyerNameView = (TextView)hasViews.internalFindViewById(R.id.laywerName);
        phoneView = (TextView)hasViews.internalFindViewById(R.id.phoneValue);
        span7Background = hasViews.internalFindViewById(R.id.span7Bg);
        lawyerStatView = (TextView)hasViews.internalFindViewById(R.id.lawyer_stat_value);
        lawyerMakeView = (TextView)hasViews.internalFindViewById(R.id.lawyer_make);
        View callBtn = hasViews.internalFindViewById(R.id.callBtn);

        // Handlers are set on each pass; with the same cached views, each call replaces the
        // earlier listener.
        if (lawyerNameView != null)
        {
            lawyerNameView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View arg0)
                {
                    // activity is read when tapped; the first binding pass, after this listener is
                    // set, assigns it.
                    LaywerDetailActivity_.intentBuilder(activity)
                        .withLsUid(orderInfo.LawyerID)
                        .start();
                }
            });
        }

        if (callBtn != null)
        {
            // Each tap requests CALL_PHONE through RxPermissions, which emits true at once if
            // already granted; onCallPermissionResult gets the answer and errors are only logged.
            callBtn.setOnClickListener(
                v -> new RxPermissions(activity).request(
                    Manifest.permission.CALL_PHONE)
                    .subscribe(this::onCallPermissionResult,
                        Throwable::printStackTrace));
        }

        // the cached view is tagged so the order data is bound only once
        if (contentView.getTag() == null)
        {
            // Marks the cached layout as bound; since contentView survives onDestroyView, later
            // passes skip this block and keep the shown data.
            contentView.setTag(new Object());
            activity = (OrderDetailActivity)getActivity();
            productView.setText(orderInfo.getTypeName());
            statusView.setText(orderInfo.getStatName());
            titleView.setText(orderInfo.Remark);
            descriptionView.setText(orderInfo.Contents);
            orderNumberView.setText(orderInfo.Number);
            orderTimeView.setText(orderInfo.AddTime);
            completeTimeView.setText(orderInfo.FinishTime);
            lawyerNameView.setText(orderInfo.LawyerName);
            phoneView.setText(orderInfo.LawyerMobile);
            lawyerStatView.setText(orderInfo.mStatName);
            lawyerMakeView.setText(orderInfo.Make);

            // Stat 1 or 2 makes span7Background visible; any other value, for example 3, sets
            // GONE.
            if (orderInfo.Stat == 1 || orderInfo.Stat == 2)
            {
                span7Background.setVisibility(View.VISIBLE);
            }
            else
            {
                span7Background.setVisibility(View.GONE);
            }

            LinearLayout container = imageContainer;
            View.OnClickListener listener = photoClickListener;
            List<OrderFile> fileList = orderInfo.FileList;
            // The container's parent is toggled, so the whole image section goes away when
            // FileList is null or empty.
            View parent = (View)container.getParent();
            if (fileList != null && !fileList.isEmpty())
            {
                parent.setVisibility(View.VISIBLE);
                // Removing old thumbnails keeps child indexes equal to file positions; two files
                // give indexes 0 and 1.
                container.removeAllViews();
                for (OrderFile file : fileList)
                {
                    String path = file.FilePath;
                    ImageView imageView = new ImageView(container.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Each thumbnail is 100 dp wide after conversion to pixels and fills the
                    // container's height, cropped to fit by CENTER_CROP.
                    container.addView(imageView, AppUtils.dpToPx(100.0F),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                    AppUtils.glideWith(imageView).load(path).into(imageView);
                    if (listener != null)
                    {
                        imageView.setOnClickListener(listener);
                    }
                }
            }
            else
            {
                parent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Swaps in this fragment's notifier so the registration below targets it; the previous
        // notifier returns after super.onCreate.
        OnViewChangedNotifier previousNotifier =
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        // orderInfo changes only when the arguments carry the "orderInfo" key; otherwise it keeps
        // its current value.
        if (args != null && args.containsKey("orderInfo"))
        {
            orderInfo = (OrderInfo)args.getSerializable("orderInfo");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        View view = contentView_;
        // Returns null when contentView_ is not set.
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState)
    {
        // Takes the cached, detached layout from the base; the inflate below is only a fallback
        // for a null result.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null)
        {
            contentView_ =
                inflater.inflate(
                    R.layout.fragment_daishu_detail,
                    container,
                    false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Only the references are dropped; contentView keeps the bound layout for the next
        // onCreateView.
        contentView_ = null;
        productView = null;
        statusView = null;
        titleView = null;
        descriptionView = null;
        imageContainer = null;
        orderNumberView = null;
        orderTimeView = null;
        completeTimeView = null;
        lawyerNameView = null;
        phoneView = null;
        span7Background = null;
        lawyerStatView = null;
        lawyerMakeView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ exists only after onCreateView, so the notification that triggers the view
        // lookups is sent here.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, DaishuDetailBase>
    {

        @Override
        public DaishuDetailFragment build()
        {
            // Hands the builder's collected arguments to the new fragment, where onCreate reads
            // them.
            DaishuDetailFragment fragment = new DaishuDetailFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
