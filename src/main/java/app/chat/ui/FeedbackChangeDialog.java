/*
 * Shows a dialog in which the local conference user picks, changes or clears their nonverbal
 * feedback, with raise hand handled as a separate toggle. onCreateDialog builds the custom view,
 * focuses the user's current feedback and registers a conference UI listener, which onDestroy
 * removes again. Feedback-cleared, feedback-changed and hand events from that listener are queued
 * on the fragment's event task manager and all end in refreshFeedback, which also runs on resume.
 * refreshFeedback closes the dialog once the user's feedback reads 0. Every close goes through the
 * overridden dismiss, which writes back the saved window attributes before finishing the fragment.
 */
package app.chat.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmFeedbackMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;
import com.belrozo.videobox.util.ConfLocalHelper;
import com.belrozo.videobox.view.NonVerbalFeedbackActionView;

import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import com.alririx.shangfayun.R;
import app.conf.dialog.HandRaiseHelper;
import app.fragment.BaseMessageFragment;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.EventTaskManager;
import us.zoom.androidlib.util.IUIElement;

public class FeedbackChangeDialog extends BaseMessageFragment implements NonVerbalFeedbackActionView.OWLImoji, View.OnClickListener {
    public NonVerbalFeedbackActionView feedbackView;
    public View clearFeedbackButton;
    /**
     * Built once per fragment instance and added to ConfUI in each onCreateDialog.
     */
    public ConfUI.IConfUIListener confUIListener;
    /**
     * Window attributes captured while the dialog is built and reapplied to the window in dismiss.
     */
    public WindowManager.LayoutParams windowParams;

    
    public FeedbackChangeDialog() {
    }

    /**
     * Callback from the feedback view. Sets feedback 0, the value refreshFeedback answers by
     * closing the dialog, and does nothing when no feedback manager exists.
     */
    @Override
    public void clearFeedback() {
        CmmFeedbackMgr feedbackMgr = ConfMgr.getInstance().getFeedbackMgr();
        if (feedbackMgr != null) {
            feedbackMgr.changeMyFeedback(0);
        }
    }
    
    /**
     * Queues a refresh after a hand raise or lower. The refresh reads only the local user's
     * current state, so nodeID and isRaise don't change its outcome, and nothing is queued without
     * a task manager.
     */
    public void updateHandState(final long nodeID, boolean isRaise) {
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.pushLater(
                    "NonVerbalFeedbackChangeDialogHand",
                    new EventAction("onRaiseLowerHand") {
                        public void run(IUIElement receiver) {
                            final FeedbackChangeDialog fragment = (FeedbackChangeDialog) receiver;
                            fragment.refreshFeedback();
                        }
                    }, false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Unlike clearFeedback, this path also closes the dialog, even when no feedback manager
        // exists.
        if (id == R.id.txtClearFeedback) {
            CmmFeedbackMgr feedbackMgr = ConfMgr.getInstance().getFeedbackMgr();
            if (feedbackMgr != null) {
                feedbackMgr.changeMyFeedback(0);
            }
            dismiss();
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity parent = getActivity();
        AlertParams params = new AlertParams(parent);

        // Wrapping the activity in the Material dialog theme makes the layout's styled attributes
        // resolve against that theme.
        View root = View.inflate(new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material), R.layout.zm_feedback_change, null );

        feedbackView = (NonVerbalFeedbackActionView) root.findViewById(R.id.viewFeedback);
        clearFeedbackButton = root.findViewById(R.id.txtClearFeedback);
        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself != null) {
            feedbackView.setFeedbackFocus(myself.getFeedback());
        }
        feedbackView.setLinstener(this);
        clearFeedbackButton.setOnClickListener(this);

        params.customView = root;
        // custom view mode
        params.mode = 5;
        params.customViewWrapped = false;
        params.theme = R.style.ZMDialog_Material_RoundRect;

        final AlertDialog2 dialog = new AlertDialog2(params, params.theme);
        params.dialog = dialog;
        // Cancelability comes from params, which this method leaves unchanged, while outside
        // touches are set to cancel.
        dialog.setCancelable(params.cancelable);
        dialog.setCanceledOnTouchOutside(true);

        final Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Writes the attributes back unchanged and keeps the same object, which dismiss
            // reapplies.
            window.setAttributes(lp);
            windowParams = lp;
        }
        // The null check means a recreated dialog registers the same listener object rather than a
        // new one.
        if (confUIListener == null) {
            confUIListener = new ConfUI.SimpleConfUIListener() {

                @Override
                public boolean onConfStatusChanged2(int event, long data) {
                    // all feedback cleared
                    if (event == 103) {
                        final FeedbackChangeDialog dlg = FeedbackChangeDialog.this;
                        EventTaskManager eventTaskManager = dlg.getEventTaskManager();
                        if (eventTaskManager != null) {
                            // The refresh is queued under a tag rather than run inline, and is
                            // skipped entirely when no task manager exists.
                            eventTaskManager.pushLater(
                                    "NonVerbalFeedbackChangeDialogCleared",
                                    new EventAction("onFeedbackAllCleared") {
                                        public void run(IUIElement receiver) {
                                            final FeedbackChangeDialog fragment = (FeedbackChangeDialog) receiver;
                                            fragment.refreshFeedback();
                                        }
                                    }, false);
                        }
                    }
                    return true;
                }

                @Override
                public boolean onUserStatusChanged(int status, long userId, int i) {
                    // 39: feedback changed, 35: hand raised, 36: hand lowered
                    if (status == 39) {
                        final FeedbackChangeDialog dlg = FeedbackChangeDialog.this;
                        EventTaskManager eventTaskManager = dlg.getEventTaskManager();
                        if (eventTaskManager != null) {
                            eventTaskManager.pushLater(
                                    "NonVerbalFeedbackChangeDialogChanged",
                                    new EventAction("onFeedbackChanged") {

                                        public void run(IUIElement receiver) {
                                            final FeedbackChangeDialog fragment = (FeedbackChangeDialog) receiver;
                                            fragment.refreshFeedback();
                                        }
                                    }, false);
                        }
                    } else if (status == 35) {
                        // A hand change of any user, not only the local one, leads to a refresh.
                        updateHandState(userId, true);
                    } else if (status == 36) {
                        updateHandState(userId, false);
                    }
                    return true;
                }
            };
        }
        ConfUI.getInstance().addListener(confUIListener);
        return dialog; 

    }
    

    /**
     * Returns without closing when no feedback manager exists; every other path ends in dismiss.
     */
    @Override
    public void onFeedbackSelected(int type) {
        CmmFeedbackMgr feedbackMgr = ConfMgr.getInstance().getFeedbackMgr();
        if (feedbackMgr == null) {
            return;
        }
        // 1 is the raise hand feedback, toggled through user commands
        if (type == 1) {
            CmmUser myself = ConfMgr.getInstance().getMyself();
            if (myself != null) {
                // An already raised hand sends command 36 for the local node. Otherwise the helper
                // gets the first chance, and only when it returns false is the hand raised
                // directly.
                if (myself.getRaiseHandState()) {
                    ConfMgr.getInstance().handleUserCmd(36, myself.getNodeId());
                } else {
                    ZMActivity confActivity = (ZMActivity) getActivity();
                    if (confActivity != null) {
                        if (!ConfLocalHelper.handleMySelfRaisHandAction(confActivity, null)) {
                            HandRaiseHelper.raiseHand(confActivity, myself.getNodeId());
                        }
                    }
                }
            }
        } else {
            feedbackMgr.changeMyFeedback(type);
        }
        dismiss();
    }
    
    /**
     * A null manager means nothing is shown. The class-name tag lets the manager find this dialog
     * later.
     */
    public static void show(FragmentManager fm) {
        if (fm == null) {
            return;
        }
        
        Bundle args = new Bundle();
        
        FeedbackChangeDialog nonVerbalFeedbackChangeDialog = new FeedbackChangeDialog();
        nonVerbalFeedbackChangeDialog.setArguments(args);
        nonVerbalFeedbackChangeDialog.show(fm, FeedbackChangeDialog.class.getName());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Closes the dialog on return if the feedback was cleared while it was in the background.
        refreshFeedback();
    }

    /**
     * For example, feedback 0 dismisses, while any other value, say 2, moves the view's focus to
     * that item. Without a local user nothing changes.
     */
    public final void refreshFeedback() {
        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself == null) {
            return;
        }
        if (myself.getFeedback() == 0) {
            dismiss();
        } else {
            feedbackView.setFeedbackFocus(myself.getFeedback());
        }
    }
    
    /**
     * super.dismiss is not called. Restoring the window attributes and then finishFragment(true)
     * is the whole close path, so any closing behavior belongs here.
     */
    @Override
    public void dismiss() {
        final Dialog dlg = getDialog();
        if (dlg != null) {
            final Window window = dlg.getWindow();
            if (window != null) {
                window.setAttributes(windowParams);
            }
        }
        finishFragment(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in onCreateDialog. Without it the listener, and through it this
        // fragment, would stay registered after destruction.
        ConfUI.getInstance().removeListener(confUIListener);
    }
}
