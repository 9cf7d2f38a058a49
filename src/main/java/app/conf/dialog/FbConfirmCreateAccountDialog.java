/*
 * Shows a rounded custom dialog asking a user signed in with Facebook to confirm creating an
 * account. The static show method packs the FbUserProfile into the arguments under its class name,
 * and createContent reads it back to fill the greeting, email, terms text and avatar. The host
 * activity is cast to CreateAccountListener on attach, and the create button calls that listener
 * before dismissing.
 */
package app.conf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.chat.ui.WebViewFragment;
import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import app.fragment.BaseMessageFragment;
import app.resources.drawable.DrawableIds;
import com.alririx.shangfayun.R;
import app.util.Utils;

import com.bumptech.glide.request.RequestOptions;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.ZMDomainUtil;
import com.belrozo.videobox.util.ZMGlideUtil;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.ZMHtmlUtil;
import us.zoom.thirdparty.login.facebook.FbUserProfile;

public class FbConfirmCreateAccountDialog extends BaseMessageFragment {
    /**
     * Set from the host context in onAttach; the create button checks it for null before calling
     * it.
     */
    public CreateAccountListener listener;

    public static final String TAG = FbConfirmCreateAccountDialog.class.getName();
    public static int defaultFlag = 1;

    public static void show(@NonNull ZMActivity activity,
            @NonNull FbUserProfile profile) {
        FbConfirmCreateAccountDialog dlg = new FbConfirmCreateAccountDialog();
        Bundle args = new Bundle();
        // The profile is keyed by its class name, which createContent uses to read it back.
        args.putParcelable(FbUserProfile.class.getName(), profile);
        dlg.setArguments(args);
        // TAG is the fragment tag, so other code can find this dialog through the fragment
        // manager.
        dlg.show(activity.getSupportFragmentManager(), TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FbConfirmCreateAccountDialog dialog = this;
        FragmentActivity context = dialog.getActivity();
        AlertParams builder = new AlertParams(context);
        builder.cancelable = true;
        builder.theme = R.style.ZMDialog_Material_RoundRect;
        // The content view is built before the dialog, so createContent runs while the fragment
        // has its activity and arguments.
        builder.customView = createContent();
        builder.mode = 5;
        builder.customViewWrapped = false;
        AlertDialog2 dialog2 = new AlertDialog2(builder, builder.theme);
        builder.dialog = dialog2;
        dialog2.setCancelable(builder.cancelable);
        // Touching outside the dialog cancels it too, in addition to back-press cancelling.
        dialog2.setCanceledOnTouchOutside(true);
        return dialog2;
    }

    public FbConfirmCreateAccountDialog() {
        setCancelable(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host activity must implement CreateAccountListener, otherwise this cast throws
        // ClassCastException on attach.
        listener = (CreateAccountListener) context;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final View createContent() {
        // Inflating through a themed wrapper gives the layout the same style as the dialog theme.
        Context context = new ContextThemeWrapper(
                getActivity(), R.style.ZMDialog_Material_RoundRect);
        View v = View.inflate(context, R.layout.zm_fb_confirm_create_account, null);

        ImageView imageView = v.findViewById(R.id.avatarView);
        TextView mTxtHi = v.findViewById(R.id.txtHi);
        TextView mTxtEmail = v.findViewById(R.id.txtEmail);
        TextView mTxtTerms = v.findViewById(R.id.txtTerms);
        View mBtnCreateAccount = v.findViewById(R.id.btnCreateAccount);

        mBtnCreateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the fixed values 0, 1 and null, then dismisses whether or not a
                    // listener was set.
                    listener.onCreateAccount(0, 1, null);
                }
                dismiss();
            }
        });

        Bundle args = getArguments();
        // The profile must be present: only its name is null-checked below, while the email and
        // avatar URL are passed on as they are.
        FbUserProfile profile = args.getParcelable(FbUserProfile.class.getName());

        String hi = getString(R.string.zm_msg_confirm_hi_create_account_31350,
                (profile.getName() != null ? profile.getName() : ""));
        mTxtHi.setText(hi);
        mTxtEmail.setText(profile.getEmail());

        // LinkMovementMethod makes the link spans in the terms text respond to taps.
        mTxtTerms.setMovementMethod(LinkMovementMethod.getInstance());
        String privacePolicy = PTApp.getInstance().getURLByType(10);
        // When the looked-up URL is null or empty, the terms view keeps whatever text the layout
        // gives it.
        if (!StringUtil.isEmptyOrNull(privacePolicy)) {
            String tems2 = getString(
                    R.string.zm_msg_confirm_terms_create_account_31350, privacePolicy,
                    ZMDomainUtil.getZmUrlPrivacyPolicy()
            );
            CharSequence linkTemsString = ZMHtmlUtil.fromHtml(
                    tems2,
                    getActivity(),
                    new ZMHtmlUtil.OnWithoutBrowserURLSpanClickListener() {
                        @Override
                        public void onClick(View widget, String url, String source) {
                            Bundle b = Utils.makeBundle("url", url, "title", source);
                            WebViewFragment.start(FbConfirmCreateAccountDialog.this, b);
                        }
                    });
            mTxtTerms.setText(linkTemsString);
        }

        // The avatar is cropped to a circle, with the no-avatar image shown while loading and when
        // the load fails.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(DrawableIds.zm_no_avatar)
                .error(DrawableIds.zm_no_avatar);
        // The Glide request manager is obtained for this fragment, and the image loads straight
        // into the avatar view.
        ZMGlideUtil.getGlideRequestManager(this)
                   .load(profile.getAvatarUrl())
                   .apply(options)
                   .into(imageView);

        return v;
    }
}
