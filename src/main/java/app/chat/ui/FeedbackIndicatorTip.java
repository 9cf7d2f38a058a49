/*
 * Shows a small tip with the feedback icon of one meeting user, whose id comes from the fragment
 * arguments, and keeps that icon current. onCreateTip builds the view, reads the user id, draws
 * the icon and registers a conference listener. That listener turns feedback, clear-all and hand
 * events into named actions on the event task manager, which then refresh the icon or dismiss the
 * tip. The listener is removed in onDestroy, and tapping the icon opens the feedback change
 * dialog.
 */
package app.chat.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmFeedbackMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;

import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.EventTaskManager;
import us.zoom.androidlib.util.IUIElement;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.androidlib.widget.ZMTip;

import app.fragment.BaseTipFragment;
import com.alririx.shangfayun.R;

public class FeedbackIndicatorTip extends BaseTipFragment implements View.OnClickListener {
    public ConfUI.IConfUIListener confListener;
    public long userId;
    public ImageView imageView;

    /**
     * Looks the tip up by its class-name tag and returns true only when one was found and
     * dismissed, so callers can tell whether a tip was showing.
     */
    public static boolean dismissIfShown(FragmentManager fragmentManager) {
        BaseTipFragment tip = (FeedbackIndicatorTip) fragmentManager.findFragmentByTag(FeedbackIndicatorTip.class.getName());
        if (tip != null) {
            tip.dismiss();
            return true;
        }
        return false;
    }

    public static FeedbackIndicatorTip findTip(FragmentManager fragmentManager) {
        return (FeedbackIndicatorTip) fragmentManager.findFragmentByTag(FeedbackIndicatorTip.class.getName());
    }

    /**
     * Reads the user's current feedback: a value of 0, or one with no mapped icon (icon id 0),
     * dismisses the tip, and any other value sets the icon. If the user is not found, the tip is
     * left unchanged.
     */
    public final void refreshFeedbackIcon() {
        CmmUser user = ConfMgr.getInstance().getUserById(this.userId);
        if (user != null) {
            if (user.getFeedback() == 0) {
                dismiss();
            } else {
                int iconId = CmmFeedbackMgr.getIconIdByFeedback(user.getFeedback());
                if (iconId != 0) {
                    this.imageView.setImageResource(iconId);
                } else {
                    dismiss();
                }
            }
        }
    }

    @Override
    public ZMTip onCreateTip(Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated with no parent because the view is added to the tip container further down.
        View root = inflater.inflate(R.layout.zm_feedback_indicator, null);
        this.imageView = (ImageView) root.findViewById(R.id.imgContent);
        // The user id and imageView must both be set before refreshFeedbackIcon runs, since it
        // reads both.
        this.userId = getArguments().getLong("feedbackUserId");
        refreshFeedbackIcon();
        this.imageView.setOnClickListener(this);
        // The listener is built once and kept, so a recreated tip view re-registers the same
        // object that onDestroy removes.
        if (this.confListener == null) {
            this.confListener = new ConfUI.SimpleConfUIListener() {
                @Override
                public boolean onConfStatusChanged2(int event, long result) {
                    // all feedback in the meeting was cleared
                    if (event == 103) {
                        // The work is queued on the event task manager rather than done here, and
                        // the event is dropped when no manager is available.
                        EventTaskManager manager = FeedbackIndicatorTip.this.getEventTaskManager();
                        if (manager != null) {
                            manager.push("NonVerbalFeedbackIndicatorTipCleared", new FeedbackClearedAction(FeedbackIndicatorTip.this, "onFeedbackAllCleared"), false);
                        }
                    }
                    // Both callbacks return true for every event, including the ones they ignore.
                    return true;
                }

                @Override
                public boolean onUserStatusChanged(int status, long userId, int data) {
                    // 39: feedback changed, 35/36: hand raised/lowered
                    if (status == 39) {
                        // Feedback changes of other users are ignored.
                        if (userId == FeedbackIndicatorTip.this.userId) {
                            EventTaskManager manager = FeedbackIndicatorTip.this.getEventTaskManager();
                            if (manager != null) {
                                manager.push("NonVerbalFeedbackIndicatorTipChanged", new FeedbackChangedAction(FeedbackIndicatorTip.this, "onFeedbackChanged"), false);
                            }
                        }
                    } else if (status == 35) {
                        FeedbackIndicatorTip.this.onRaiseHandChanged(userId, true);
                    } else if (status == 36) {
                        FeedbackIndicatorTip.this.onRaiseHandChanged(userId, false);
                    }
                    return true;
                }
            };
        }
        ConfUI.getInstance().addListener(this.confListener);
        ZMTip tip = new ZMTip(context);
        tip.addView(root);
        // Corner radius and arrow offset are given in dp and converted to pixels for the screen
        // density; for example, 10 dp becomes 20 px at density 2.
        tip.setCornerArcSize(UIUtil.dip2px(context, 10.0f));
        int arrowOffset = UIUtil.dip2px(context, 60.0f);
        tip.arrowGravity = 3;
        tip.arrowPosition = arrowOffset;
        // Background, border and shadow all use the same color.
        tip.setBackgroundColor(context.getResources().getColor(R.color.zm_bg_on_dark));
        tip.setBorderColor(context.getResources().getColor(R.color.zm_bg_on_dark));
        tip.setShadow(4.0f, 0, 0, context.getResources().getColor(R.color.zm_bg_on_dark));
        return tip;
    }

    public void onRaiseHandChanged(long userId2, boolean isRaise) {
        EventTaskManager manager = getEventTaskManager();
        if (manager != null) {
            // The action runs with this tip as its target and refreshes the icon, whichever user
            // raised or lowered a hand.
            manager.push("NonVerbalFeedbackIndicatorTipHand", new EventAction("onRaiseLowerHand") {
                @Override
                public void run(IUIElement target) {
                    ((FeedbackIndicatorTip) target).refreshFeedbackIcon();
                }
            }, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the feedback on resume, since it may have changed while the tip was paused; a
        // feedback value with no mapped icon dismisses the tip.
        CmmUser user = ConfMgr.getInstance().getUserById(this.userId);
        if (user != null) {
            int iconId = CmmFeedbackMgr.getIconIdByFeedback(user.getFeedback());
            if (iconId != 0) {
                this.imageView.setImageResource(iconId);
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgContent) {
            FeedbackChangeDialog.show(getFragmentManager());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in onCreateTip, so the conference UI stops calling back into a
        // destroyed fragment.
        ConfUI.getInstance().removeListener(this.confListener);
    }
}
