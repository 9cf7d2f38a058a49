/*
 * Shows incoming conference chat messages as short-lived floating tips and opens the chat view
 * when one is tapped. showChatTip trims the existing tips, packs the message into fragment
 * arguments and shows a new tip. onCreateTip later reads those arguments back to build the bubble,
 * choosing webinar or meeting wording from the live conference context. Each tip gets a rising
 * chatTipIndex from the static tipCounter, and ChatTipIndexComparator uses it to find the oldest
 * tips. Tapping a tip routes to the chat panel or the chat activity and then dismisses every tip.
 */
package app.conf.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.ConfChatMessage;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.util.UIMgr;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.chat.ui.ChatNavigator;
import app.fragment.BaseTipFragment;
import com.alririx.shangfayun.R;
import app.util.Utils;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.ZMTip;

public class ChatTipFragment extends BaseTipFragment implements View.OnClickListener {

    /**
     * Static counter, read and incremented once per new tip, so later tips get larger chatTipIndex
     * values.
     */
    public static int tipCounter;

    public static void showChatTip(FragmentManager fragmentManager, String avatarPath, String senderName, String message, long senderId, long receiverId, int anchorId, String messageId) {
        // A true sdk_no_chat preference suppresses every chat tip.
        if (PreferenceUtil.readBooleanValue("sdk_no_chat", false)) {
            return;
        }
        if (fragmentManager == null) {
            return;
        }
        // dim the existing chat tips and dismiss the oldest ones
        int c = 0;
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            List<ChatTipFragment> tipFragments = new ArrayList<>();
            for (Fragment fragment : fragments) {
                if (fragment instanceof ChatTipFragment) {
                    ChatTipFragment chatTipFragment = (ChatTipFragment) fragment;
                    c++;
                    tipFragments.add(chatTipFragment);
                    LinearLayout tip = chatTipFragment.getTip();
                    if (null != tip) {
                        boolean isShow = chatTipFragment.getShowsTip();
                        if (isShow) {
                            tip.setAlpha(0.5f);
                        }
                    }
                }
            }

            // Dismisses the oldest tips first until fewer than two remain, so with the new tip at
            // most two are left. Example: tips indexed 4, 5 and 6 give c = 3. Dismissing 4 makes c
            // = 2, and dismissing 5 makes c = 1 and stops, which leaves tip 6 beside the new one.
            if (c >= 2) {
                Collections.sort(tipFragments, new ChatTipIndexComparator());
                for (int i = 0; i < tipFragments.size(); i++) {
                    tipFragments.get(i).dismiss();
                    c--;
                    if (c < 2) {
                        break;
                    }
                }
            }
        }

        Bundle args = Utils.makeBundle("avatar", null, "name", senderName);
        args.putString("message", message);
        args.putLong("sender", senderId);
        args.putLong("receiver", receiverId);
        args.putInt("anchorId", anchorId);
        // The post-increment stamps this tip with the current counter and then advances it for the
        // next tip.
        args.putInt("chatTipIndex", tipCounter++);
        args.putString("messageId", messageId);

        ChatTipFragment tip = new ChatTipFragment();
        tip.setArguments(args);
        // The class-name tag is what isShown looks up. executePendingTransactions commits the show
        // at once, so a following call finds this tip in getFragments.
        tip.show(fragmentManager, ChatTipFragment.class.getName(), 6 * 1000);
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void onClick(View v) {
        dismiss();

        // Webinar status is read only while the conference is connected; otherwise the tip is
        // handled as meeting chat.
        boolean isWebinar = false;

        boolean createFromPrivateMsg = true;
        if (ConfMgr.getInstance().isConfConnected()) {
            CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
            if (confContext != null) {
                isWebinar = confContext.isWebinar();
            }
        }

        Bundle args = getArguments();
        long senderId = args.getLong("sender");
        long receiverId = args.getLong("receiver");

        // Outside webinars, a receiver of 0 marks a public message, so the chat opens with target
        // 0 instead of the sender. In webinars the sender is always passed.
        if(!isWebinar ){
            if(receiverId == 0){
                createFromPrivateMsg = false;
            }
        }

        FragmentActivity act = getActivity();
        if (act != null) {
            // Large mode shows the chat panel through the fragment manager. Other modes start the
            // chat activity with request code 1002, and the cast requires the activity to be a
            // ZMActivity.
            if (UIMgr.isLargeMode(act)) {
                ChatNavigator.showChatPanel(getFragmentManager(), createFromPrivateMsg ? senderId : 0);
            } else {
                ChatNavigator.openChatActivity((ZMActivity) act, 1002, createFromPrivateMsg ? senderId : 0);
            }
            // Clears every remaining tip, not only the one that was tapped.
            dismissAll(getFragmentManager());
        }
    }

    @Override
    public ZMTip onCreateTip(Context ctx, LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_chat_tip, null);
        View content = view.findViewById(R.id.content);

        AvatarView avatarView = view.findViewById(R.id.avatarView);
        TextView txtScreenName = view.findViewById(R.id.txtScreenName);
        TextView txtMessage = view.findViewById(R.id.txtMessage);

        Bundle args = getArguments();

        String strAvatarPath = args.getString("avatar");
        avatarView.setAvatar(strAvatarPath);

        long receiverId = args.getLong("receiver");
        String messageId = args.getString("messageId");

        String strScreenName = "";
        boolean isWebinar = false;
        if (ConfMgr.getInstance().isConfConnected()) {
            CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
            if (confContext != null) {
                isWebinar = confContext.isWebinar();
            }
        }

        if (isWebinar) {
            ConfChatMessage confChatMessage = ConfMgr.getInstance().getChatMessageItemByID(messageId);
            // Without the message record no tip is built, and null is returned.
            if (confChatMessage == null) return null;
            String receiver = confChatMessage.getReceiverDisplayName();
            CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
            if (confStatus != null) {
                // A receiver that is the local user is shown with the me label. Message types 0, 1
                // and 2 then replace the receiver text, while other types keep it.
                if (confStatus.isMyself(confChatMessage.getReceiverID())) {
                    receiver = getString(R.string.zm_webinar_txt_me);
                }
            }

            int msgType = confChatMessage.getMsgType();
            switch (msgType) {
                case 0:
                    receiver = getString(R.string.zm_webinar_txt_everyone);
                    break;
                case 1:
                    receiver = getString(R.string.zm_webinar_txt_all_panelists);
                    break;
                case 2:
                    receiver = getString(R.string.zm_webinar_txt_label_ccPanelist, receiver, getString(R.string.zm_webinar_txt_all_panelists));
                    break;
            }

            strScreenName = getString(R.string.zm_webinar_txt_label_from, confChatMessage.getSenderDisplayName(), receiver);

            // Only webinar tips hide the avatar view when no avatar path is present.
            if (TextUtils.isEmpty(strAvatarPath)) {
                avatarView.setVisibility(View.GONE);
            }
        } else {
            // A receiver of 0 picks the public title and any other receiver the private one; both
            // are formatted with the sender name.
            if (receiverId == 0) {
                strScreenName = getString(R.string.zm_title_conf_chat_public, args.getString("name"));
            } else {
                strScreenName = getString(R.string.zm_title_conf_chat_private_from, args.getString("name"));
            }
        }


        txtScreenName.setText(strScreenName);

        txtMessage.setText(args.getString("message"));

        ZMTip tip = new ZMTip(ctx);
        tip.addView(view);

        int anchorId = args.getInt("anchorId", 0);
        // A positive anchorId attaches the tip to that view, with gravity 1 in large mode and 3
        // otherwise. If the view is not found, neither anchoring nor the overlying type is
        // applied.
        if (anchorId > 0) {
            View anchor = getActivity().findViewById(anchorId);
            if (anchor != null) {
                int arrowDirection = UIMgr.isLargeMode(getActivity()) ? 1 : 3;
                // attach the tip to the anchor view only when it changed
                if (tip.anchorView != anchor) {
                    tip.anchorView = anchor;
                    tip.anchorGravity = arrowDirection;
                    tip.refreshLayout();
                }
            }
        } else {
            tip.setOverlyingType(1);
        }

        // Only the content area, not the whole tip, forwards taps to onClick.
        content.setOnClickListener(this);

        tip.setBackgroundColor(ctx.getResources().getColor(R.color.zm_message_tip_background));
        tip.setBorderColor(ctx.getResources().getColor(R.color.zm_message_tip_border));
        tip.setShadow(4.0f, 0, 0, ctx.getResources().getColor(R.color.zm_message_tip_shadow));

        return tip;
    }

    /**
     * Orders tips by ascending chatTipIndex and treats missing arguments or a missing index as 0.
     */
    public static class ChatTipIndexComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            ChatTipFragment tip1 = (ChatTipFragment) o1;
            ChatTipFragment tip2 = (ChatTipFragment) o2;

            Bundle args = tip1.getArguments();
            long index1 = args != null ? args.getInt("chatTipIndex", 0) : 0;
            args = tip2.getArguments();
            long index2 = args != null ? args.getInt("chatTipIndex", 0) : 0;

            return (int) (index1 - index2);
        }
    }

    /**
     * Looks up the class-name tag used by showChatTip; returns true while any such tip is
     * attached.
     */
    public static boolean isShown(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }

        ChatTipFragment tip = (ChatTipFragment) fragmentManager.findFragmentByTag(ChatTipFragment.class.getName());
        return tip != null;
    }

    /**
     * Dismisses every ChatTipFragment in the manager and returns whether at least one was found.
     */
    public static boolean dismissAll(FragmentManager fragmentManager) {
        boolean dismissed = false;
        if (fragmentManager == null) {
            return false;
        }

        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return false;
        }

        for (Fragment fragment : fragments) {
            if (fragment instanceof ChatTipFragment) {
                ((ChatTipFragment) fragment).dismiss();
                dismissed = true;
            }
        }

        return dismissed;
    }
}
