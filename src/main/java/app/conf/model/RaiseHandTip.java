/*
 * Tip fragment for a raised hand. onCreateTip builds a ZMTip around an inflated layout, shows the
 * "message" argument, optionally anchors the tip to a view of the host activity, and sets corners,
 * arrow, colours and shadow. Tapping the content opens PromoteAttendeeFragment, but only for a
 * host or co-host. The static helpers look the fragment up under the class name as its tag, so
 * they find an instance only if it was added with that tag.
 */
package app.conf.model;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.chat.ui.PromoteAttendeeFragment;
import app.fragment.BaseTipFragment;
import com.alririx.shangfayun.R;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.util.UIMgr;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.androidlib.widget.ZMTip;

public class RaiseHandTip extends BaseTipFragment implements View.OnClickListener {
    @Override
    public ZMTip onCreateTip(Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zm_raisehand_tip, null);
        View contentView = rootView.findViewById(R.id.content);
        TextView textView = (TextView) rootView.findViewById(R.id.txtMessage);
        Bundle arguments = getArguments();
        String messageKey = "message";
        // getArguments must be non-null here; "message" and "anchorId" are both read from it.
        String message = arguments.getString(messageKey);
        textView.setText(message);
        this.mAutoFocus = false;
        ZMTip tip = new ZMTip(context);
        tip.addView(rootView);

        int anchorId = arguments.getInt("anchorId", 0);
        // An anchorId of 0, which is also the default when the key is absent, or a negative one
        // leaves the tip unanchored.
        if (anchorId > 0) {
            View anchorView = getActivity().findViewById(anchorId);
            if (anchorView != null) {
                // The anchor gravity depends on whether UIMgr.isLargeMode reports large mode for
                // this activity.
                int gravity = UIMgr.isLargeMode(getActivity()) ? 1 : 3;
                // The layout is refreshed only when the anchor actually changes.
                if (tip.anchorView != anchorView) {
                    tip.anchorView = anchorView;
                    tip.anchorGravity = gravity;
                    tip.refreshLayout();
                }
            }
        }

        contentView.setOnClickListener(this);
        tip.setCornerArcSize(UIUtil.dip2px(context, 10.0f));
        // The arrow offset is 60dp converted to pixels for this display, paired with arrow gravity
        // 3.
        int arrowPosition = UIUtil.dip2px(context, 60.0f);
        tip.arrowGravity = 3;
        tip.arrowPosition = arrowPosition;
        tip.setBackgroundColor(context.getResources().getColor(R.color.zm_message_tip_background));
        tip.setBorderColor(context.getResources().getColor(R.color.zm_message_tip_border));
        tip.setShadow(4.0f, 0, 0, context.getResources().getColor(R.color.zm_message_tip_shadow));
        // The accessibility description wraps the message only when it is non-empty; otherwise
        // none is set.
        if (!StringUtil.isEmptyOrNull(message)) {
            textView.setContentDescription(getString(R.string.zm_accessibility_raised_hand_description_23051, new Object[]{message}));
        }
        return tip;
    }

    @Override
    public void onClick(View view) {
        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself != null) {
            // Attendees without host or co-host rights can tap the tip without any effect.
            if (myself.isHost() || myself.isCoHost()) {
                FragmentActivity activity = getActivity();
                if (activity != null && (activity instanceof ZMActivity)) {
                    PromoteAttendeeFragment.show((ZMActivity) activity, 0);
                }
            }
        }
    }

    public static boolean dismissIfShown(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        // The cast assumes that any fragment stored under this tag is a RaiseHandTip.
        RaiseHandTip raiseHandTip = (RaiseHandTip) fragmentManager.findFragmentByTag(RaiseHandTip.class.getName());
        if (raiseHandTip != null) {
            raiseHandTip.dismiss();
            // Returns true only when an instance was found and dismissed; a null manager or no
            // fragment gives false.
            return true;
        }
        return false;
    }

    public static boolean isShown(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        if (((RaiseHandTip) fragmentManager.findFragmentByTag(RaiseHandTip.class.getName())) != null) {
            return true;
        }
        return false;
    }
}
