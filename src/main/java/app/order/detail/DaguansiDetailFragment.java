/*
 * Binds one Daguansi order into the base class's cached layout using the AndroidAnnotations
 * notifier. onCreate registers this fragment and reads orderInfo from the arguments. onCreateView
 * stores the cached layout in contentView_, and onViewCreated triggers onViewChanged, which finds
 * views through internalFindViewById, sets click handlers and fills the views from the order only
 * the first time. onDestroyView clears the references, but the layout and its data stay cached for
 * the next view creation.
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

public final class DaguansiDetailFragment
    extends DaguansiDetailBase
    implements HasViews, OnViewChangedListener
{

    public View contentView_;
    /**
     * A notifier per fragment keeps this fragment's registration separate from any other
     * fragment's.
     */
    public final OnViewChangedNotifier onViewChangedNotifier =
        new OnViewChangedNotifier();

    public DaguansiDetailFragment()
    {
        new HashMap<>();
    }

    /**
     * Callers need to put the order under the argument key "orderInfo" before build; the binding
     * pass reads its fields directly.
     */
    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Run again on every view creation because onDestroyView cleared these fields; each lookup
        // searches contentView_.
        productView = (TextView)hasViews.internalFindViewById(R.id.productValue);
        statusView = (TextView)hasViews.internalFindViewById(R.id.statusValue);
        // Unlike the consult layout, this one has a title, filled from orderInfo.Remark.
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

        // The same cached views return each time, so setting the listener again replaces the old
        // one.
        if (lawyerNameView != null)
        {
            lawyerNameView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View arg0)
                {
                    // activity is read at tap time; it is assigned in the first binding pass after
                    // this listener is set.
                    LaywerDetailActivity_.intentBuilder(activity)
                        .withLsUid(orderInfo.LawyerID)
                        .start();
                }
            });
        }

        if (callBtn != null)
        {
            // Each tap asks RxPermissions for CALL_PHONE again, which returns true immediately
            // when it is already granted; the result goes to onCallPermissionResult and errors are
            // only logged.
            callBtn.setOnClickListener(
                v -> new RxPermissions(activity).request(
                    Manifest.permission.CALL_PHONE)
                    .subscribe(this::onCallPermissionResult,
                        Throwable::printStackTrace));
        }

        // the cached view is tagged so the order data is bound only once
        if (contentView.getTag() == null)
        {
            // The tag marks the cached layout as filled; because the layout survives
            // onDestroyView, later passes skip straight past this block.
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

            // Only Stat 1 or 2 shows span7Background; for example, Stat 0 sets GONE, removing it
            // from the layout.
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
            // Visibility is applied to the container's parent, so the entire image section is
            // hidden when FileList is null or empty.
            View parent = (View)container.getParent();
            if (fileList != null && !fileList.isEmpty())
            {
                parent.setVisibility(View.VISIBLE);
                // Old thumbnails are removed so child positions match the file list, starting at
                // 0.
                container.removeAllViews();
                for (OrderFile file : fileList)
                {
                    String path = file.FilePath;
                    ImageView imageView = new ImageView(container.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Width is 100 dp in pixels and height matches the container; the image is
                    // then loaded from the file's path through AppUtils.glideWith.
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
        // This fragment's notifier is made current so the registration reaches it, and the
        // previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier =
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        // The order is read from the Serializable argument only when the key is present; otherwise
        // orderInfo is left unchanged.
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
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState)
    {
        // The base returns the cached, detached layout; the fallback inflate runs only when the
        // base returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null)
        {
            contentView_ =
                inflater.inflate(
                    R.layout.fragment_daguansi_detail,
                    container,
                    false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The references are cleared, but contentView stays, so the next onCreateView returns the
        // already-bound layout.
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
        // Lookups go through contentView_, which is set only after onCreateView, so the
        // view-changed callback is fired from here.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, DaguansiDetailBase>
    {

        @Override
        public DaguansiDetailFragment build()
        {
            // The builder's collected arguments are attached so onCreate can read orderInfo from
            // them.
            DaguansiDetailFragment fragment = new DaguansiDetailFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
