/*
 * Fetches the user's video number and lets the user join that meeting. loadVideoNumber fires the
 * request. refreshButton shows meetingId in the number text and shows or hides the join button
 * from it. joinVideo hands the number and a display name to MeetingJoiner.
 */
package com.alririx.shangfayun.ui.activity.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.cylador.listeners.ShipinVideoNumberListener;

import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.AppGlobal;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.ui.activity.BaseActivity;
import com.alririx.shangfayun.ui.activity.MeetingJoiner;

/**
 * 视频咨询：取用户的视频号，用它进入视频会议
 */
public class ShipinActivity extends BaseActivity {

    public TextView titleView;
    public TextView backView;
    public TextView numberView;
    public TextView noticeView;
    public Button submitBtn;

    /** 视频号（会议号） */
    public String meetingId;

    /**
     * 请求视频号，结果由 ShipinVideoNumberListener 写入 meetingId
     */
    public void loadVideoNumber() {
        AppRequest request = new AppRequest.Build("Custom/Video/Number.ashx").create();
        new HttpFormFuture.Builder(this)
                .setData(request)
                .setListener(new ShipinVideoNumberListener(this))
                .execute();
    }

    public static void refreshButton(ShipinActivity activity) {
        activity.numberView.setText(activity.getString(R.string.meeting_number, activity.meetingId));
        activity.updateSubmitVisibility();
    }

    public void updateSubmitVisibility() {
        // TextUtils.isEmpty covers both null and empty, so the join button appears only once a
        // non-empty number is known.
        submitBtn.setVisibility(TextUtils.isEmpty(meetingId) ? View.GONE : View.VISIBLE);
    }

    /**
     * 以用户昵称（没有则用手机号）进入视频会议
     */
    public void joinVideo() {
        // The name falls back from nickname to mobile when the nickname is null or empty; with no
        // logged-in user it is null.
        String name = AppGlobal.mUser == null ? null
                : TextUtils.isEmpty(AppGlobal.mUser.NickName) ? AppGlobal.mUser.Mobile : AppGlobal.mUser.NickName;
        // No password is passed for this meeting.
        new MeetingJoiner(this, noticeView, meetingId, name, null).start();
    }
}
