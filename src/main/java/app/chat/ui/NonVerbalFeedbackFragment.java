/*
 * Shows a tip bubble with counts of non-verbal meeting feedback (raised hands, yes, no, faster,
 * slower, emojis), hiding each option whose count is zero. onCreateTip inflates the layout and
 * stores the option views in fields that refreshCounts reads later, so refreshCounts must run only
 * after the tip is created. While the fragment is resumed, a conference UI listener is registered.
 * Its callbacks push actions onto the event task manager, and those actions refresh the counts or
 * dismiss the tip. Tapping the panel calls the helper's dismissFromActivity and then dismisses the
 * tip.
 */
package app.chat.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmFeedbackMgr;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;

import com.alririx.shangfayun.R;

import app.fragment.BaseTipFragment;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.EventTaskManager;
import us.zoom.androidlib.util.IUIElement;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.androidlib.widget.ZMTip;

public class NonVerbalFeedbackFragment extends BaseTipFragment implements View.OnClickListener {

    // raise hand option
    public View raiseHandOption;
    public TextView raiseHandCountText;

    // yes option
    public View yesOption;
    public TextView yesCountText;

    // no option
    public View noOption;
    public TextView noCountText;

    // fast option
    public View fastOption;
    public TextView fastCountText;

    // slow option
    public View slowOption;
    public TextView slowCountText;

    // emojis option
    public View emojisOption;
    public TextView emojisCountText;

    public View feedbackPanel;
    public ConfUI.IConfUIListener confListener;

    // used for dismiss
    public static NonVerbalFeedbackFragment findFeedbackFragment(FragmentManager fragmentManager) {
        // Finds the instance by its class-name tag. Returns null when the manager is null or when
        // no fragment holds that tag.
        return fragmentManager == null
                ? null : (NonVerbalFeedbackFragment) fragmentManager
                .findFragmentByTag(NonVerbalFeedbackFragment.class.getName());
    }

    @Override
    public ZMTip onCreateTip(Context context, LayoutInflater inflater, Bundle bundle) {
        // The parent is null because the view is added to the ZMTip below, not to a container.
        View inflate = inflater.inflate(R.layout.zm_non_verbal_feedback_prompt, null);
        raiseHandOption = inflate.findViewById(R.id.optionRaiseHand);
        raiseHandCountText = inflate.findViewById(R.id.txtRaiseHandCnt);
        yesOption = inflate.findViewById(R.id.optionYes);
        yesCountText = inflate.findViewById(R.id.txtYesCnt);
        noOption = inflate.findViewById(R.id.optionNo);
        noCountText = inflate.findViewById(R.id.txtNoCnt);
        fastOption = inflate.findViewById(R.id.optionFaster);
        fastCountText = inflate.findViewById(R.id.txtFastCnt);
        slowOption = inflate.findViewById(R.id.optionSlower);
        slowCountText = inflate.findViewById(R.id.txtSlowCnt);
        emojisOption = inflate.findViewById(R.id.optionEmojis);
        emojisCountText = inflate.findViewById(R.id.txtEmojisCnt);

        // The panel is the only view that gets a click listener. The null check lets the tip still
        // build if the layout has no view with this id.
        feedbackPanel = inflate.findViewById(R.id.panelFeedback);
        if (feedbackPanel != null) {
            feedbackPanel.setOnClickListener(this);
        }

        ZMTip zmTip = new ZMTip(context);
        zmTip.addView(inflate);

        // The 10dp corner radius and the 60dp arrow offset are converted to pixels for the device
        // density. The arrow gravity value is passed to ZMTip as it stands.
        zmTip.setCornerArcSize(UIUtil.dip2px(context, 10f));
        int size = UIUtil.dip2px(context, 60f);
        zmTip.arrowGravity = 3;
        zmTip.arrowPosition = size;
        zmTip.setBackgroundColor(context.getResources().getColor(R.color.zm_message_tip_background));
        zmTip.setBorderColor(context.getResources().getColor(R.color.zm_message_tip_border));
        zmTip.setShadow(4f, 0, 0,
                context.getResources().getColor(R.color.zm_message_tip_shadow));
        return zmTip;
    }

    /**
     * Dismisses the feedback tip if it is showing.
     *
     * @return true if dismiss successfully, false if no tip existed
     */
    public static boolean dismissIfShowing(FragmentManager fragmentManager) {
        // Looking up through findFeedbackFragment means a null manager also returns false.
        NonVerbalFeedbackFragment feedbackFragment = findFeedbackFragment(fragmentManager);

        if (feedbackFragment == null) {
            return false;
        }

        feedbackFragment.dismiss();
        return true;
    }

    /**
     * Queues a refresh of the feedback counts when a hand is raised or lowered.
     */
    public void onRaiseHandChanged(long userId, boolean isRaised) {
        // The refresh is queued on the task manager, not run here, and the action runs against the
        // UI element the manager hands it. If there is no task manager, the change is dropped.
        EventTaskManager eventTaskMgr = getEventTaskManager();
        if (eventTaskMgr == null) {
            return;
        }
        // The action casts the UI element it receives back to this fragment and calls
        // refreshCounts.
        eventTaskMgr.push("NonVerbalFeedbackIndicatorTipHand",
                new EventAction("onRaiseLowerHand") {

                    @Override
                    public void run(IUIElement fragment) {
                        ((NonVerbalFeedbackFragment) fragment).refreshCounts();
                    }

                }, false);
    }

    public void refreshCounts() {
        // Counts are read live from the ConfMgr singleton. If either the feedback manager or the
        // conference context is missing, no view changes.
        CmmFeedbackMgr fbMgr = ConfMgr.getInstance().getFeedbackMgr();
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (fbMgr == null || confContext == null) {
            return;
        }

        // When feedback is disabled, every option is hidden and no counts are read.
        if (!confContext.isFeedbackEnable()) {
            raiseHandOption.setVisibility(View.GONE);
            yesOption.setVisibility(View.GONE);
            noOption.setVisibility(View.GONE);
            slowOption.setVisibility(View.GONE);
            fastOption.setVisibility(View.GONE);
            emojisOption.setVisibility(View.GONE);
            return;
        }

        // A total of zero or less asks for dismissal, but the method goes on, so the views below
        // are still updated.
        int nFeedbackCount = fbMgr.getAllFeedbackCount();
        if (nFeedbackCount <= 0) {
            dismiss();
        }

        // Each count comes from a numeric feedback code. Code 5 feeds the slow option and code 4
        // feeds the fast option, so swapping them would swap what those rows show.
        int nRaiseHandCount = fbMgr.getFeedbackCount(1);
        int nYesCount = fbMgr.getFeedbackCount(2);
        int nNoCount = fbMgr.getFeedbackCount(3);
        int nSlowDownCount = fbMgr.getFeedbackCount(5);
        int nSpeedUpCount = fbMgr.getFeedbackCount(4);
        int nEmojisCount = fbMgr.getEmojiFeedbackCount();

        // Every option follows one rule: it is shown with its count when the count is above zero,
        // and set to GONE otherwise so it takes no space. For example, 2 yes and 0 no shows a yes
        // row reading 2 and no "no" row.
        if (nRaiseHandCount > 0) {
            raiseHandOption.setVisibility(View.VISIBLE);
            raiseHandCountText.setText(String.valueOf(nRaiseHandCount));
        } else {
            raiseHandOption.setVisibility(View.GONE);
        }

        if (nYesCount > 0) {
            yesOption.setVisibility(View.VISIBLE);
            yesCountText.setText(String.valueOf(nYesCount));
        } else {
            yesOption.setVisibility(View.GONE);
        }

        if (nNoCount > 0) {
            noOption.setVisibility(View.VISIBLE);
            noCountText.setText(String.valueOf(nNoCount));
        } else {
            noOption.setVisibility(View.GONE);
        }

        if (nSlowDownCount > 0) {
            slowOption.setVisibility(View.VISIBLE);
            slowCountText.setText(String.valueOf(nSlowDownCount));
        } else {
            slowOption.setVisibility(View.GONE);
        }

        if (nSpeedUpCount > 0) {
            fastOption.setVisibility(View.VISIBLE);
            fastCountText.setText(String.valueOf(nSpeedUpCount));
        } else {
            fastOption.setVisibility(View.GONE);
        }

        if (nEmojisCount > 0) {
            emojisOption.setVisibility(View.VISIBLE);
            emojisCountText.setText(String.valueOf(nEmojisCount));
        } else {
            emojisOption.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the listener here pairs with adding it in onResume, so conference callbacks
        // reach the fragment only while it is resumed.
        ConfUI.getInstance().removeListener(confListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is built once and kept in a field, so the same instance that onPause
        // removes is added again here.
        if (confListener == null) {
            confListener = new ConfUI.SimpleConfUIListener() {
                @Override
                public boolean onConfStatusChanged2(int event, long data) {
                    switch (event) {
                        // Event 103 queues a DismissDialogAction, and other conference events are
                        // ignored. The method returns true in every case.
                        case 103:
                            NonVerbalFeedbackFragment view = NonVerbalFeedbackFragment.this;
                            EventTaskManager eventTaskMgr = view.getEventTaskManager();
                            if (eventTaskMgr != null) {
                                eventTaskMgr.push("NonVerbalFeedbackPromptTipCleared",
                                        new DismissDialogAction(view,
                                                "onFeedbackAllCleared"), false);
                            }
                            break;
                    }
                    return true;
                }

                @Override
                public boolean onUserStatusChanged(int event, long userId, int status) {
                    switch (event) {
                        // Event 39 queues a FeedbackChangedEventAction that carries the user id.
                        // Events 35 and 36 go to onRaiseHandChanged with raised set to true and
                        // false.
                        case 39:
                            NonVerbalFeedbackFragment view = NonVerbalFeedbackFragment.this;
                            EventTaskManager eventTaskMgr = view.getEventTaskManager();
                            if (eventTaskMgr != null) {
                                eventTaskMgr.push("NonVerbalFeedbackPromptTipChanged",
                                        new FeedbackChangedEventAction(view,
                                                "onFeedbackChanged", userId), false);
                            }
                            break;
                        case 35:
                            onRaiseHandChanged(userId, true);
                            break;
                        case 36:
                            onRaiseHandChanged(userId, false);
                            break;
                    }
                    return true;
                }
            };
        }
        ConfUI.getInstance().addListener(confListener);

        // Refreshing at once shows counts that changed while the fragment was paused, without
        // waiting for an event.
        refreshCounts();
    }

    @Override
    public void onClick(View v) {
        // The host activity is cast to ZMActivity and passed to the helper before the tip
        // dismisses itself.
        ZMActivity zmActivity = (ZMActivity) getActivity();
        NonVerbalFeedbackHelper.dismissFromActivity(zmActivity);
        dismiss();
    }

}
