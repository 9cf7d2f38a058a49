/*
 * Builds the lawyer detail screen on top of LaywerDetailActivity. onCreate reads the "LsUid" and
 * "hasResult" extras before the superclass runs, then sets the layout, which fires onViewChanged
 * through the overridden setContentView. onViewChanged binds the views, wires the collect box and
 * bottom-bar buttons, and requests the detail for lsUid; the response goes to
 * LaywerDetailLoadListener, which is given this activity. The call, SMS and share actions read the
 * detail field. When hasResult is true, the appoint button hands that detail back to the caller
 * instead of offering service forms.
 */
package com.alririx.shangfayun.ui.activity.laywer_service;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import app.ui.listener.laywer.LaywerDetailBackClickListener;
import app.ui.listener.laywer.LaywerDetailCheckListener;
import app.ui.listener.laywer.LaywerDetailDialogListener;
import app.ui.listener.laywer.LaywerDetailLoadListener;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.http.AppRequest;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LaywerDetailActivity_
    extends LaywerDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the onViewChanged listeners for this instance; every setContentView overload
     * notifies it, so view fields are rebound whenever the content is replaced.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * 选律师时为 true："委托" 把本律师作为结果 "LaywerDetail" 返回
     */
    public boolean hasResult = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier while the superclass creates itself, so listeners
        // registered in that time attach here; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate and before the layout is set, because
        // onViewChanged reads hasResult to pick the appoint label.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the override below then triggers onViewChanged.
        setContentView(R.layout.activity_laywer_detail);
    }

    public LaywerDetailActivity_() {
        new HashMap<>();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields are refreshed: onViewChanged does not run again, so the appoint label
        // and the detail request keep the values from the first intent.
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The back and title views are kept as locals; only this method touches them.
        View backView = hasViews.internalFindViewById(R.id.base_back);
        android.widget.TextView titleView = hasViews.internalFindViewById(R.id.base_title);
        avatarView = hasViews.internalFindViewById(R.id.image);
        nameView = hasViews.internalFindViewById(R.id.name_view);
        officeView = hasViews.internalFindViewById(R.id.office_view);
        introView = hasViews.internalFindViewById(R.id.intro_view);
        countView = hasViews.internalFindViewById(R.id.count_view);
        ratingBar = hasViews.internalFindViewById(R.id.ratingBar);
        collectBox = hasViews.internalFindViewById(R.id.collect_box);
        tagLayout = hasViews.internalFindViewById(R.id.tag_layout);
        bottomBar = hasViews.internalFindViewById(R.id.bottom_bar);
        callButton = hasViews.internalFindViewById(R.id.call_btn);
        messageButton = hasViews.internalFindViewById(R.id.message_btn);
        shareButton = hasViews.internalFindViewById(R.id.share_btn);
        consultButton = hasViews.internalFindViewById(R.id.consult_btn);
        appointButton = hasViews.internalFindViewById(R.id.appoint_btn);
        titleView.setText("律师详情");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new LaywerDetailBackClickListener(this));
        // 明细到达之前底部按钮不可用
        bottomBar.setVisibility(View.INVISIBLE);
        // "选择该律师" in picker mode, "委托" otherwise; the same flag decides what the button does on
        // click.
        appointButton.setText(hasResult ? "选择该律师" : "委托");
        collectBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox has already toggled when onClick runs, so isChecked() is the new
                // state: ticked means collect with value 1, unticked means ask first.
                if (collectBox.isChecked()) {
                    collect(LaywerDetailActivity_.this, 1);
                } else {
                    // 取消收藏先确认；取消则恢复勾选
                    new AlertDialog.Builder(LaywerDetailActivity_.this)
                            .setTitle(R.string.notice)
                            .setMessage("确定不再收藏该律师吗？")
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, new LaywerDetailDialogListener(LaywerDetailActivity_.this))
                            .setNegativeButton(R.string.cancel, new LaywerDetailCheckListener(LaywerDetailActivity_.this))
                            .show();
                }
            }
        });
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detail.Mobile)));
            }
        });
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The smsto: URI opens a messaging app addressed to the lawyer's mobile.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + detail.Mobile)));
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                // For example FullName "张三", CompanyName "某律所", Project "婚姻" gives
                // "张三律师（某律所）擅长：婚姻".
                send.putExtra(Intent.EXTRA_TEXT, detail.FullName + "律师（" + detail.CompanyName + "）擅长：" + detail.Project);
                // The chooser is shown on every share, even if the user has set a default app.
                startActivity(Intent.createChooser(send, "分享律师"));
            }
        });
        consultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LaywerDetailActivity_.this, ZixunActivity_.class).putExtra("LsUid", lsUid));
            }
        });
        appointButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasResult) {
                    // Picker mode: the whole detail goes back under "LaywerDetail";
                    // LaywerListActivity_ forwards this result unchanged to its own caller.
                    setResult(RESULT_OK, new Intent().putExtra("LaywerDetail", detail));
                    finish();
                    return;
                }
                // 委托该律师：打官司、代书或法律顾问，表单带上 LsUid
                final Class<?>[] services = {DaguansiActivity_.class, DaishuActivity_.class, GuwenActivity_.class};
                new AlertDialog.Builder(LaywerDetailActivity_.this)
                        .setTitle("委托服务")
                        .setItems(new String[]{"打官司", "代书服务", "法律顾问"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(LaywerDetailActivity_.this, services[which]).putExtra("LsUid", lsUid));
                            }
                        })
                        .show();
            }
        });
        // lsUid is sent as a string, so 42 becomes "42".
        AppRequest request = new AppRequest.Build("Custom/Lawyer/Detail.ashx")
                .addParam("LsUid", lsUid + "")
                .create();
        new HttpFormFuture.Builder(this).setData(request).setListener(new LaywerDetailLoadListener(this)).execute();
    }

    /**
     * Only keys that are present overwrite a field; with no "hasResult" extra the page stays in
     * normal mode.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("LsUid")) {
                lsUid = extras_.getInt("LsUid");
            }
            if (extras_.containsKey("hasResult")) {
                hasResult = extras_.getBoolean("hasResult");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong target type fails only where the caller assigns the
        // result.
        return ((T) findViewById(id));
    }

    /** Used by the order detail pages: intentBuilder(ctx).withLsUid(id).start(). */
    public static IntentBuilder intentBuilder(Context context) {
        // The builder only sets "LsUid", never "hasResult", so pages opened through it run in
        // normal mode.
        return new IntentBuilder(context);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, LaywerDetailActivity_.class);
        }

        public IntentBuilder withLsUid(int lsUid) {
            return extra("LsUid", lsUid);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From an Activity the result comes back to it; from any other context the page starts
            // plainly, and no result is delivered.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                context.startActivity(intent, null);
            }
            return new PostActivityStarter(context);
        }
    }

}
