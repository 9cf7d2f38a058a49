/*
 * Loads the meeting room linked to a mediation order and lets the user join its video call while
 * it is open. reloadAll shows the refresh spinner and posts the order ID. RoomLoadListener stops
 * the spinner and keeps the first room of the result, or null when there is none. It then calls
 * fillRoom, which shows the room and decides whether the join button is visible. joinVideo passes
 * the room's number and password, with the order's display name, to MeetingJoiner.
 */
package com.alririx.shangfayun.ui.activity.mediate_service;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.MeetingRoomInfo;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.BaseActivity;
import com.alririx.shangfayun.ui.activity.MeetingJoiner;
import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;

import java.util.List;

/**
 * 视频调解：取调解订单的视频调解室（MeetingRoomInfo），讨论中时可进入视频会议
 */
public class VideoMediateActivity extends BaseActivity {

    public TextView titleView;
    public TextView backView;
    public SwipeRefreshLayout refreshLayout;
    public TextView roomName;
    public TextView roomStat;
    public TextView roomMembers;
    public TextView numberView;
    public TextView noticeView;
    public Button submitBtn;

    public OrderInfo orderInfo;
    public MeetingRoomInfo room;

    /**
     * 重新加载调解室
     */
    public static void reloadAll(VideoMediateActivity activity) {
        activity.refreshLayout.setRefreshing(true);
        // The numeric ID becomes a string by concatenation; orderInfo must already be set when
        // this runs.
        AppRequest request = new AppRequest.Build("Custom/Tj/Meeting.ashx")
                .addParam("ID", activity.orderInfo.ID + "")
                .create();
        new HttpFormFuture.Builder(activity)
                .setData(request)
                .setListener(new RoomLoadListener(activity))
                .execute();
    }

    /**
     * 显示调解室；Stat 为 "1"（讨论中）时才能进入
     */
    public void fillRoom() {
        if (room == null) {
            // With no room, only the name and the button change; the status, member and number
            // texts keep what they showed before.
            roomName.setText(R.string.meeting_none);
            submitBtn.setVisibility(View.GONE);
            return;
        }
        roomName.setText(room.Name);
        roomStat.setText(room.StatName);
        roomMembers.setText(getString(R.string.meeting_members, room.NameList));
        numberView.setText(getString(R.string.meeting_number, room.VideoNum));
        // Comparing with "1".equals also hides the button when Stat is null.
        submitBtn.setVisibility("1".equals(room.Stat) ? View.VISIBLE : View.GONE);
    }

    /**
     * 以订单上的身份名（申请人-xx / 被申请人-xx）进入调解室的会议
     */
    public void joinVideo() {
        // room is non-null here because the button that calls this is visible only after fillRoom
        // found a room whose Stat is "1".
        new MeetingJoiner(this, noticeView, room.VideoNum, orderInfo.getDisplayName(), room.Pwd).start();
    }

    public static class RoomLoadListener extends AgnettyFutureListener {
        private final VideoMediateActivity activity;

        public RoomLoadListener(VideoMediateActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onComplete(AgnettyResult result) {
            activity.refreshLayout.setRefreshing(false);
            AppResponse response = result.getAttach();
            if (response.Status == 0) {
                List<MeetingRoomInfo> rooms = response.resultsToList(MeetingRoomInfo.class);
                // Only the first room is used; an empty result sets room to null, so fillRoom
                // shows the no-meeting text.
                activity.room = rooms.isEmpty() ? null : rooms.get(0);
                activity.fillRoom();
            } else {
                // A non-zero status keeps the previous room and shows the server message instead.
                activity.noticeView.setText(response.Message);
            }
        }

        @Override
        public void onException(AgnettyResult result) {
            activity.refreshLayout.setRefreshing(false);
            activity.noticeView.setText(R.string.meeting_load_failed);
        }
    }
}
