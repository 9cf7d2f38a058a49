/*
 * Represents one waiting-list participant by node id and binds it to a row view. bindView fills
 * the name, avatar, admit button and attention icon from the live conference state. It also
 * registers this object as the button's click listener and the row's long-click listener. Clicking
 * the button sends user command 42 for the node, and long-pressing offers a single remove entry
 * that sends command 29.
 */
package app.conf.model;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmAttentionTrackMgr;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.view.AvatarView;

import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import app.dialog.MenuAdapter;
import app.dialog.MenuItem;
import app.resources.drawable.DrawableIds;
import com.alririx.shangfayun.R;

public class WaitingListItem implements View.OnClickListener, View.OnLongClickListener {
  public String screenName;
  public String smallPicPath;
  public long nodeId;
  public Button adminButton;

  public WaitingListItem(CmmUser user) {

    // Copies only display data and the node id; binding looks the user up again by that id.
    screenName = user.getScreenName();
    user.getUserFBID();
    nodeId = user.getNodeId();
    smallPicPath = user.getSmallPicPath();
  }

  public WaitingListItem() {
  }

  public View bindView(Context ctx, View view) {
    // Reuses a recycled view only when it is tagged waitinglist; otherwise a new row is inflated.
    if (view == null || !("waitinglist".equals(view.getTag()))) {
      view = View.inflate(ctx, R.layout.zm_waitinglist_item, null);
      view.setTag("waitinglist");
    }

    AvatarView avatarView = (AvatarView) view.findViewById(R.id.avatarView);
    TextView txtScreenName = (TextView) view.findViewById(R.id.txtScreenName);
    // This field is overwritten on every bind, so it refers to the button of the view bound last.
    adminButton = (Button) view.findViewById(R.id.btnAdmin);
    ImageView imgAttention = (ImageView) view.findViewById(R.id.imgAttention);

    txtScreenName.setText(screenName);
    avatarView.setName(screenName);

    // Layout previews skip all conference lookups and show only the name.
    if (!view.isInEditMode()) {
      ConfMgr confMgr = ConfMgr.getInstance();
      CmmUser user = confMgr.getUserById(nodeId);
      // Pure call-in users get the phone avatar, H.323 users the H.323 avatar, and others their
      // picture path. If the node is no longer found, no avatar image is set.
      if (user != null) {
        if (user.isPureCallInUser()) {
          avatarView.setAvatar(DrawableIds.zm_phone_avatar);
        } else if (user.isH323User())
          avatarView.setAvatar(DrawableIds.zm_h323_avatar);
        else
          avatarView.setAvatar(smallPicPath);
      }

      CmmConfContext confCtx = confMgr.getConfContext();

      // The button shows only when silent mode is supported. Its label reads admit when users go
      // into the waiting list on entry, and leave silent mode otherwise.
      if (confCtx.isMeetingSupportSilentMode()) {
        adminButton.setVisibility(View.VISIBLE);
        if (confCtx.supportPutUserinWaitingListUponEntryFeature()) {
          adminButton.setText(ctx.getString(R.string.zm_btn_admit));
        } else {
          adminButton.setText(ctx.getString(R.string.zm_mi_leave_silent_mode));
        }
      } else {
        adminButton.setVisibility(View.GONE);
      }

      CmmUser myself = confMgr.getMyself();
      CmmAttentionTrackMgr att = confMgr.getAttentionTrackAPI();
      ShareSessionMgr shareObj = confMgr.getShareObj();
      // share status 3 or 2 counts as an active share
      boolean isSharing = (shareObj != null) && (shareObj.getShareStatus() == 3
              || shareObj.getShareStatus() == 2);

      // The icon keeps its space as INVISIBLE only when attention tracking is on, a share is
      // active and the local user is host, co-host or BO moderator; otherwise it is GONE.
      if (att != null && att.isConfAttentionTrackEnabled() && isSharing && (myself.isHost() || myself.isCoHost() || myself.isBOModerator())) {
        imgAttention.setVisibility(View.INVISIBLE);
      } else {
        imgAttention.setVisibility(View.GONE);
      }
    }
    view.setOnLongClickListener(this);
    adminButton.setOnClickListener(this);
    return view;
  }

  @Override
  public void onClick(View v) {
    // Only clicks on the admit button act, and they send the command for this row's node id.
    switch (v.getId()) {
      case R.id.btnAdmin:
        ConfMgr confMgr = ConfMgr.getInstance();
        if (confMgr != null) {
          confMgr.handleUserCmd(42, nodeId);
        }
        break;
    }
  }

  public static class RemoveMenuItem extends MenuItem {
    public RemoveMenuItem(String label, int action) {
      super(action, label, null, false);
    }
  }

  @Override
  public boolean onLongClick(final View v) {
    if (v == null) {
      return false;
    }
    Context ctx = v.getContext();
    if (ctx == null) {
      return false;
    }

    ConfMgr confMgr = ConfMgr.getInstance();
    CmmConfContext confCtx = confMgr.getConfContext();
    // Without support for either silent mode or waiting-list-on-entry, no menu is shown.
    if (!confCtx.isMeetingSupportSilentMode() && !confCtx.supportPutUserinWaitingListUponEntryFeature()) {
      return false;
    }

    final MenuAdapter m = new MenuAdapter<>(ctx, 0, null);
    RemoveMenuItem removeMenuItem = new RemoveMenuItem(
            ctx.getString(R.string.zm_btn_remove),
            0);
    m.items.add(removeMenuItem);

    AlertParams ap = new AlertParams(ctx);
    // The menu has one entry, so any click sends command 29 for this node.
    DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        ConfMgr confMgr = ConfMgr.getInstance();
        if (confMgr != null) {
          confMgr.handleUserCmd(29, nodeId);
        }
      }
    };

    ap.mode = 2;
    ap.adapter = m;
    ap.mode = 2;
    ap.onClickListener = l;

    AlertDialog2 dlg = new AlertDialog2(ap, ap.theme);
    ap.dialog = dlg;
    dlg.setCancelable(ap.cancelable);
    dlg.setCanceledOnTouchOutside(true);

    dlg.show();
    return false;
  }

}
