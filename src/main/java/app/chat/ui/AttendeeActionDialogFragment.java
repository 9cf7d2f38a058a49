/*
 * Shows a menu dialog of the actions the local user can take on one conference attendee, and runs
 * the chosen action. AttendeeMenuAdapter.buildMenuItems decides which actions apply from the local
 * user's role and the conference settings. showAttendeeMenu calls it first and shows the dialog
 * only when at least one item results. The attendee reaches the dialog as a serialized argument,
 * and onResume rebuilds the menu from current conference state through refreshAttendeeList. Static
 * helpers find the shown instance by its class-name tag so other code can refresh or close it when
 * that attendee changes or leaves.
 */
package app.chat.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ZoomRaiseHandInWebinar;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.ptapp.MeetingInfo;
import com.belrozo.videobox.util.ConfLocalHelper;
import com.belrozo.videobox.util.DialogUtils;
import com.belrozo.videobox.util.ZMConfUtil;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.StringUtil;

import app.conf.events.AppContextProvider;
import app.conf.dialog.ExpelAttendeeDialog;
import app.conf.model.AttendeeItem;
import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import app.dialog.MenuItem;
import app.fragment.BaseMessageFragment;
import com.alririx.shangfayun.R;

/**
 * Every static helper finds the shown instance by the tag equal to this class's name, which is the
 * tag showAttendeeMenu uses when showing it.
 */
public class AttendeeActionDialogFragment extends BaseMessageFragment {
    /**
     * Created in onCreateDialog, but stays null when the arguments carry no attendee;
     * refreshAttendeeList relies on it being set.
     */
    public AttendeeMenuAdapter adapter;
    /**
     * The attendee the menu acts on; refreshAttendeeList replaces it with a fresh copy when the
     * Q&A component knows the buddy.
     */
    public AttendeeItem attendee;

    public AttendeeActionDialogFragment() {
        setCancelable(true);
    }
    
    /**
     * Returns null when no dialog is shown under this class-name tag.
     */
    public static AttendeeActionDialogFragment findInstance(FragmentManager fm) {
        return (AttendeeActionDialogFragment) fm.findFragmentByTag(AttendeeActionDialogFragment.class.getName());
    }
    
    /**
     * A missing attendee means onCreateDialog built an empty dialog, so that dialog is closed
     * instead of refreshed. Otherwise each resume rebuilds the items so they match changes made
     * while paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.attendee != null) {
            refreshAttendeeList();
        } else {
            dismiss();
        }
    }
    
    /**
     * Closes this menu and any open ExpelAttendeeDialog when either one targets the given user.
     * Users are compared through CmmConfStatus.isSameUser rather than ==. Nothing happens while no
     * conference status object is available.
     */
    public static void dismissForUser(FragmentManager fm, long userId) {
        ConfMgr confMgr = ConfMgr.getInstance();
        CmmConfStatus confStatus = confMgr.getConfStatusObj();
        if (confStatus != null) {
            AttendeeActionDialogFragment fragment = findInstance(fm);
            if (fragment != null) {
                AttendeeItem attendeeItem = fragment.attendee;
                if (attendeeItem != null && confStatus.isSameUser(userId, attendeeItem.userId)) {
                    fragment.dismiss();
                }
            }
            ExpelAttendeeDialog expelAttendeeDialog = ExpelAttendeeDialog.find(fm);
            if (expelAttendeeDialog != null) {
                AttendeeItem attendeeItem2 = expelAttendeeDialog.attendee;
                if (attendeeItem2 != null && confStatus.isSameUser(userId, attendeeItem2.userId)) {
                    expelAttendeeDialog.dismiss();
                }
            }
        }
    }

    /**
     * Works like dismissForUser but matches on the attendee's node id with String.equals. It is
     * skipped when StringUtil.m(nodeId) is true.
     */
    public static void dismissForNodeId(FragmentManager fm, String nodeId) {
        if (!StringUtil.m(nodeId)) {
            AttendeeActionDialogFragment fragment = findInstance(fm);
            if (fragment != null) {
                AttendeeItem attendeeItem = fragment.attendee;
                if (attendeeItem != null && nodeId.equals(attendeeItem.nodeId)) {
                    fragment.dismiss();
                }
            }
            ExpelAttendeeDialog expelAttendeeDialog = ExpelAttendeeDialog.find(fm);
            if (expelAttendeeDialog != null) {
                AttendeeItem attendeeItem2 = expelAttendeeDialog.attendee;
                if (attendeeItem2 != null && nodeId.equals(attendeeItem2.nodeId)) {
                    expelAttendeeDialog.dismiss();
                }
            }
        }
    }

    /**
     * When the shown menu targets this user, rebuilds it if
     * ConfLocalHelper.isNeedShowAttendeeActionList() allows and closes it otherwise. Unlike
     * dismissForUser, it leaves the expel dialog alone.
     */
    public static void refreshForUser(FragmentManager fm, long userId) {
        ConfMgr confMgr = ConfMgr.getInstance();
        CmmConfStatus confStatus = confMgr.getConfStatusObj();
        if (confStatus != null) {
            AttendeeActionDialogFragment fragment = findInstance(fm);
            if (fragment != null) {
                AttendeeItem attendeeItem = fragment.attendee;
                if (attendeeItem != null && confStatus.isSameUser(userId, attendeeItem.userId)) {
                    if (ConfLocalHelper.isNeedShowAttendeeActionList()) {
                        fragment.refreshAttendeeList();
                    } else {
                        fragment.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Builds the items into a throwaway list only to count them; the dialog builds its own list
     * later, in onResume through refreshAttendeeList. Returns false without showing anything when
     * no action applies. For example, a non-host viewing an attendee while chat is off gets zero
     * items.
     */
    public static boolean showAttendeeMenu(FragmentManager fm, AttendeeItem attendee) {
        AppContextProvider handler = AppContextProvider.getInstance();
        List<MenuItem> items = new ArrayList<MenuItem>();

        if (AttendeeMenuAdapter.buildMenuItems(items, handler, attendee) <= 0) {
            return false;
        }

        Bundle args = new Bundle();
        // Key read back in onCreateDialog; putSerializable requires AttendeeItem to be
        // Serializable.
        args.putSerializable("conf_attendee_item", attendee);
        
        AttendeeActionDialogFragment fragment = new AttendeeActionDialogFragment();
        fragment.setArguments(args);
        fragment.show(fm, AttendeeActionDialogFragment.class.getName());

        return true;
    }

    /**
     * Refreshes the attendee from the Q&A component, looked up by the attendee's userId, then
     * clears and rebuilds the adapter's items. The list is rebuilt only while the adapter holds an
     * activity. The dialog closes once no item remains, for example after the local user loses
     * host rights while chat is off.
     */
    public final void refreshAttendeeList() {
        ZoomQAComponent qaComponent = ConfMgr.getInstance().getQAComponent();
        if (qaComponent != null) {
            ZoomQABuddy buddy = qaComponent.getBuddyByNodeID(this.attendee.userId);
            if (buddy != null) {
                this.attendee = new AttendeeItem(buddy);
                // Keeps the adapter on the same object that the click listener reads.
                this.adapter.attendee = this.attendee;
            }
        }
        AttendeeMenuAdapter adapter = this.adapter;
        adapter.items.clear();
        if (adapter.activity != null) {
            AttendeeMenuAdapter.buildMenuItems(adapter.items, adapter.activity, adapter.attendee);
        }
        // Needed because items was changed in place.
        this.adapter.notifyDataSetChanged();
        if (this.adapter.getCount() == 0) {
            dismiss();
        }
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The attendee is read from the arguments on every dialog creation, including when the
        // fragment is recreated.
        Bundle arguments = getArguments();
        this.attendee = (AttendeeItem) arguments.getSerializable("conf_attendee_item");
        // Without an attendee, an empty dialog with no adapter is returned, and onResume then
        // dismisses it.
        if (this.attendee == null) {
            AlertParams emptyParams = new AlertParams(getActivity());
            AlertDialog2 emptyDialog = new AlertDialog2(emptyParams, emptyParams.theme);
            emptyParams.dialog = emptyDialog;
            emptyDialog.setCancelable(emptyParams.cancelable);
            return emptyDialog;
        }

        // The host activity must be a ZMActivity for this cast. The adapter starts with no items;
        // refreshAttendeeList fills them in onResume.
        this.adapter = new AttendeeMenuAdapter((ZMActivity) getActivity(), this.attendee);

        AlertParams params = new AlertParams(getActivity());
        params.theme = R.style.ZMDialog_Material;
        params.dividerHeight = 0;
        params.customTitleView = DialogUtils.createAvatarDialogTitleView(getActivity(), attendee.name, null);
        DialogInterface.OnClickListener itemClickListener = new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface d, int which) {
                // which is the clicked position, so it indexes the same items list the adapter
                // displays. Each branch below is chosen by the MenuItem.type that buildMenuItems
                // assigned.
                MenuItem item = AttendeeActionDialogFragment.this.adapter.items.get(which);
                AttendeeItem attendee = AttendeeActionDialogFragment.this.attendee;
                if (attendee != null) {
                    // Type 0 promotes the attendee to panelist. The request goes to the first
                    // handler found: a PromotePanelFragment, else a PromoteAttendeeFragment's
                    // callback, else a PromoteAttendeeDialog's callback. When none of these is
                    // shown, the click does nothing.
                    if (item.type == 0) {
                        ZMActivity activity = (ZMActivity) AttendeeActionDialogFragment.this.getActivity();
                        if (activity != null) {
                            
                            PromoteAttendeeFragment promoteAttendeeFragment;
                            PromoteOrDowngradeItem promoteOrDowngradeItem;
                            
                            PromotePanelFragment promotePanelFragment = (PromotePanelFragment) activity.getSupportFragmentManager().findFragmentByTag(PromotePanelFragment.class.getName());
                            if (promotePanelFragment != null) {
                                promotePanelFragment.promoteAttendee(attendee);
                                return;
                            } 

                            promoteAttendeeFragment = (PromoteAttendeeFragment) activity.getSupportFragmentManager().findFragmentByTag(PromoteAttendeeFragment.class.getName());
                            // Built before the fragment check so that both callback branches below
                            // share it.
                            promoteOrDowngradeItem = new PromoteOrDowngradeItem(attendee, 1);
                            if (promoteAttendeeFragment != null) {
                                if (promoteAttendeeFragment.callback != null) {
                                    promoteAttendeeFragment.callback.onPromoteOrDowngrade(promoteOrDowngradeItem);
                                }
                                return;
                            }
                            
                            PromoteAttendeeDialog promoteAttendeeDlg = (PromoteAttendeeDialog) activity.getSupportFragmentManager().findFragmentByTag(PromoteAttendeeDialog.class.getName());
                            if (promoteAttendeeDlg != null && promoteAttendeeDlg.callback != null) {
                                promoteAttendeeDlg.callback.onPromoteOrDowngrade(promoteOrDowngradeItem);
                                return;
                            }
                        }
                        return;
                    } else if (item.type == 1) {
                        FragmentActivity activity = AttendeeActionDialogFragment.this.getActivity();
                        if (activity != null) {
                            ZMActivity zMActivity = (ZMActivity) activity;
                            ExpelAttendeeDialog expelDialog = new ExpelAttendeeDialog();
                            Bundle args = new Bundle();
                            args.putSerializable("attendee_item", attendee);
                            expelDialog.setArguments(args);
                            expelDialog.show(zMActivity.getSupportFragmentManager(), ExpelAttendeeDialog.class.getName());
                            return;
                        }
                        return;
                    } else if (item.type == 2) {
                        ZoomRaiseHandInWebinar raiseHandApi = ConfMgr.getInstance().getRaiseHandAPIObj();
                        if (raiseHandApi != null) {
                            raiseHandApi.lowerHand(attendee.nodeId);
                            return;
                        }
                        return;
                    } else if (item.type == 3) {
                        // Type 3 opens a chat with the attendee, but only when the host activity
                        // is a ZMActivity.
                        FragmentActivity context = AttendeeActionDialogFragment.this.getActivity();
                        if (context instanceof ZMActivity) {
                            ChatNavigator.startChat((ZMActivity) context, 0, attendee);
                            return;
                        }
                        return;
                    } else if (item.type == 4) {
                        // Type 4 toggles talk permission based on the current Q&A buddy state, not
                        // on the possibly older attendee copy. It sends command 28 when the buddy
                        // can talk and 27 otherwise.
                        ZoomQABuddy buddy = ZMConfUtil.getZoomQABuddyByNodeId(attendee.userId);
                        if (buddy != null) {
                            ConfMgr.getInstance().handleUserCmd(buddy.isAttendeeCanTalk() ? 28 : 27, attendee.userId);
                            return;
                        }
                        return;
                    } else if (item.type == 5) {
                        // Type 5 toggles audio based on the live CmmUser mute state: command 47
                        // when muted, 46 otherwise. An unknown user id does nothing.
                        long userId = attendee.userId;
                        CmmUser user = ConfMgr.getInstance().getUserById(userId);
                        if (user != null) {
                            if (user.getAudioStatusObj().getIsMuted()) {
                                ConfMgr.getInstance().handleUserCmd(47, userId);
                                return;
                            } else {
                                ConfMgr.getInstance().handleUserCmd(46, userId);
                                return;
                            }
                        }
                        return;
                    }
                }
            }
        };
        params.mode = 2;
        params.adapter = this.adapter;
        params.mode = 2;
        params.onClickListener = itemClickListener;
        params.dividerHeight = 0;
        AlertDialog2 dialog = new AlertDialog2(params, params.theme);
        params.dialog = dialog;
        dialog.setCancelable(params.cancelable);
        // Touching outside the dialog also closes it, in addition to the cancel flag copied from
        // params.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }
    
    /**
     * Supplies the menu rows. The click listener indexes the same items list by position, so row
     * order and click handling always match.
     */
    public static class AttendeeMenuAdapter extends BaseAdapter {

        public ZMActivity activity;
        public List<MenuItem> items = new ArrayList<MenuItem>();
        public AttendeeItem attendee;
        
        /**
         * activity is used to inflate rows and serves as the Context when refreshAttendeeList
         * rebuilds items.
         */
        public AttendeeMenuAdapter(ZMActivity activity, AttendeeItem attendee) {
            this.activity = activity;
            this.attendee = attendee;
        }
        
        /**
         * Appends the actions that apply and returns the list's total size, so callers pass an
         * empty list. Returns 0 without adding anything when the attendee, the local user or the
         * conference context is missing, or in a view-only meeting. Example: a host in a webinar
         * with view-only support, facing a view-only attendee who may talk, has talkState 1 and a
         * raised hand, with self telephony off and chat on, gets six rows: unmute or mute, forbid
         * talk, lower hand, chat, promote, expel.
         */
        public static int buildMenuItems(List<MenuItem> items, Context ctx, AttendeeItem attendee) {
            if (attendee == null) {
                return 0;
            }

            CmmUser myUser = ConfMgr.getInstance().getMyself();
            if (myUser == null) {
                return 0;
            }

            if (ConfMgr.getInstance().isViewOnlyMeeting()) {
                return 0;
            } else {
                CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
                if (confContext == null) {
                    return 0;
                }
                // Co-hosts get the same actions as hosts.
                boolean bIsMyhost = myUser.isHost() || myUser.isCoHost();

                if (bIsMyhost) {
                    MeetingInfo meetinginfo = confContext.getMeetingItem();

                    // Talk and audio controls apply only to view-only attendees in webinars that
                    // support them, and only while the meeting's self telephony is off.
                    if (confContext.isWebinar() && confContext.isMMRSupportViewOnlyClient()) {
                        if (attendee.viewOnlyClient) {
                            if (meetinginfo != null && !meetinginfo.getIsSelfTelephonyOn()) {
                                MenuItem item = null;
                                // An attendee who may talk gets a mute or unmute row, labelled
                                // from audioOn and left out when talkState is 2, followed by
                                // forbid talk. An attendee who may not talk gets only allow talk.
                                if (attendee.canTalk) {
                                    if (attendee.talkState != 2) {
                                        item = new MenuItem(5, ctx.getResources().getString(attendee.audioOn ? R.string.zm_mi_mute : R.string.zm_mi_unmute));
                                        items.add(item);
                                    }

                                    item = new MenuItem(4, ctx.getString(R.string.zm_mi_forbid_talk_15294));
                                } else {
                                    item = new MenuItem(4, ctx.getString(R.string.zm_mi_allow_talk_15294));
                                }
                                items.add(item);
                            }
                        }
                    }

                    if (ConfLocalHelper.isHaisedHand(attendee.nodeId)) {
                        items.add(new MenuItem(2, ctx.getString(R.string.zm_btn_lower_hand)));
                    }
                }
                // Chat is offered whether or not the local user is a host, unless all chat or
                // private chat is turned off.
                if (!confContext.isChatOff()) {
                    if (!confContext.isPrivateChatOFF()) {
                        items.add(new MenuItem(3, ctx.getString(R.string.zm_mi_chat)));
                    }
                }
                // Promote and expel always come last, and only for hosts and co-hosts.
                if (bIsMyhost) {
                    items.add(new MenuItem(0, ctx.getString(R.string.zm_webinar_mi_promote_to_panelist)));
                    items.add(new MenuItem(1, ctx.getString(R.string.zm_mi_expel)));
                }
            }
            return items.size();
        }
        
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.zm_menu_item, null);
            }
            ImageView imgIcon = (ImageView)convertView.findViewById(R.id.imgIcon);
            TextView txtLabel = (TextView)convertView.findViewById(R.id.txtLabel);
            View imgCheck = (View)convertView.findViewById(R.id.check);

            MenuItem item = items.get(position);
            txtLabel.setText(item.label);

            imgIcon.setVisibility(View.GONE);
            imgCheck.setVisibility(View.GONE);

            return convertView;
        }
    }
}
