/*
 * Binds one consult order into the base class's cached layout through the AndroidAnnotations
 * view-changed protocol. onCreate registers this fragment on its own notifier and reads orderInfo
 * from the arguments. onCreateView records the cached layout in contentView_, and onViewCreated
 * fires the notifier, which calls onViewChanged. onViewChanged looks views up through
 * internalFindViewById, attaches click handlers and, on the first pass only, copies the order
 * fields into the views. onDestroyView drops the view references while the base keeps the layout,
 * so a recreated view comes back already filled.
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

public final class ConsultDetailFragment
    extends ConsultDetailBase
    implements HasViews, OnViewChangedListener
{

    public View contentView_;
    /**
     * Each fragment owns its notifier, so the registration made in onCreate fires only for this
     * fragment's views.
     */
    public final OnViewChangedNotifier onViewChangedNotifier =
        new OnViewChangedNotifier();

    public ConsultDetailFragment()
    {
        new HashMap<>();
    }

    /**
     * The order must be placed in the arguments under the key "orderInfo" before build, because
     * the binding pass reads orderInfo fields directly.
     */
    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // These lookups run on every view creation, because onDestroyView nulled the fields, and
        // they search contentView_, the same cached layout each time.
        productView = (TextView)hasViews.internalFindViewById(R.id.productValue);
        statusView = (TextView)hasViews.internalFindViewById(R.id.statusValue);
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

        // The cache hands back the same view objects, so each pass replaces the previous click
        // listener rather than adding another.
        if (lawyerNameView != null)
        {
            lawyerNameView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View arg0)
                {
                    // activity is read when the name is tapped, by which time the first binding
                    // pass below has assigned it.
                    LaywerDetailActivity_.intentBuilder(activity)
                        .withLsUid(orderInfo.LawyerID)
                        .start();
                }
            });
        }
        
        if (callBtn != null)
        {
            // Every tap requests CALL_PHONE again; RxPermissions emits true without a prompt when
            // it is already granted, the result goes to onCallPermissionResult, and errors are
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
            // Any non-null tag marks the layout as filled; contentView outlives onDestroyView, so
            // later passes skip this block and keep the existing text and thumbnails.
            contentView.setTag(new Object());
            activity = (OrderDetailActivity)getActivity();
            productView.setText(orderInfo.getTypeName());
            statusView.setText(orderInfo.getStatName());
            descriptionView.setText(orderInfo.Contents);
            orderNumberView.setText(orderInfo.Number);
            orderTimeView.setText(orderInfo.AddTime);
            completeTimeView.setText(orderInfo.FinishTime);
            lawyerNameView.setText(orderInfo.LawyerName);
            phoneView.setText(orderInfo.LawyerMobile);
            lawyerStatView.setText(orderInfo.mStatName);
            lawyerMakeView.setText(orderInfo.Make);

            // Stat 1 or 2 shows span7Background; any other value, such as 0 or 3, sets GONE so it
            // takes no space.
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
            // The section shown or hidden is the container's parent, so with a null or empty
            // FileList the whole image area disappears.
            View parent = (View)container.getParent();
            if (fileList != null && !fileList.isEmpty())
            {
                parent.setVisibility(View.VISIBLE);
                // Clearing first keeps click positions aligned with the file list: three files
                // give three thumbnails at indexes 0, 1 and 2.
                container.removeAllViews();
                for (OrderFile file : fileList)
                {
                    String path = file.FilePath;
                    ImageView imageView = new ImageView(container.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Each thumbnail is 100 dp wide, converted to pixels, and as tall as the
                    // container; CENTER_CROP fills that box and cuts off the overflow.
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
        // Makes this fragment's notifier current so the registration below lands on it; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier =
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        // The order comes only from the Serializable argument; without the key, the field keeps
        // whatever value it already had.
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
        // The base returns its cached layout already detached; the inflate below runs only if the
        // base returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null)
        {
            contentView_ =
                inflater.inflate(
                    R.layout.fragment_zixun_detail,
                    container,
                    false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // View references are dropped here. contentView_ is set again in onCreateView before the
        // next lookups, while contentView itself is kept.
        contentView_ = null;
        productView = null;
        statusView = null;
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
        // Lookups need contentView_, which is only set after onCreateView, so the notification is
        // sent here.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ConsultDetailBase>
    {

        @Override
        public ConsultDetailFragment build()
        {
            // The arguments collected by the builder become the fragment's arguments, which
            // onCreate reads.
            ConsultDetailFragment fragment = new ConsultDetailFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
