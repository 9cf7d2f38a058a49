/*
 * Joins a meeting in two steps. start shows a checking notice and asks AuthManager to initialise
 * with the key, secret and domain strings, registering this object as the callback. onAuthResult
 * then either joins through the backend or writes the failure to noticeView. The meeting number,
 * display name and password are copied into joinInfo once, at construction, and reused by every
 * join call.
 */
package com.alririx.shangfayun.ui.activity;

import android.app.Activity;
import android.widget.TextView;

import app.auth.AuthCallback;
import app.auth.AuthManager;
import app.auth.JoinOptions;
import app.auth.MeetingJoinInfo;
import app.auth.MeetingManager;

import com.alririx.shangfayun.R;

/**
 * 进入视频会议：先做 SDK 授权（key、secret、域名取自设置 meeting_sdk_*），授权通过后用会议号、名字、
 * 密码加入会议（SDK 的 JoinByURLActivity 打开会议界面 MyMeetingActivity）。结果显示在 noticeView。
 */
public class MeetingJoiner implements AuthCallback {
    public final Activity activity;
    public final TextView noticeView;
    public final MeetingJoinInfo joinInfo = new MeetingJoinInfo();

    public MeetingJoiner(Activity activity, TextView noticeView, String meetingNo, String displayName, String password) {
        this.activity = activity;
        this.noticeView = noticeView;
        joinInfo.meetingNo = meetingNo;
        joinInfo.displayName = displayName;
        joinInfo.password = password;
    }

    public void start() {
        noticeView.setText(R.string.meeting_auth_checking);
        AuthManager.getInstance().initialize(activity,
                activity.getString(R.string.meeting_sdk_key),
                activity.getString(R.string.meeting_sdk_secret),
                activity.getString(R.string.meeting_sdk_domain), this);
    }

    /**
     * 0 = 授权通过，99 = 设备不支持，其余为授权被拒（errorCode 为 SDK 的结果码）
     */
    @Override
    public void onAuthResult(int event, int errorCode) {
        if (event == 0) {
            // The backend is cast to MeetingManager, and a backend of another type throws
            // ClassCastException here.
            join((MeetingManager) AuthManager.getInstance().getBackend());
        } else if (event == 99) {
            noticeView.setText(R.string.meeting_device_unsupported);
        } else {
            // Both codes fill the string's placeholders in order, so event 3 with errorCode 12
            // formats 3 first and then 12.
            noticeView.setText(activity.getString(R.string.meeting_auth_refused, event, errorCode));
        }
    }

    /**
     * @return joinMeeting 的结果，0 表示已交给 SDK 的加入界面
     */
    public int join(MeetingManager manager) {
        // Each call passes a fresh JoinOptions with its default values.
        int result = manager.joinMeeting(activity, joinInfo, new JoinOptions());
        if (result == 0) {
            noticeView.setText(R.string.meeting_joining);
        } else {
            // A non-zero result is shown in the notice and returned unchanged to the caller.
            noticeView.setText(activity.getString(R.string.meeting_join_failed, result));
        }
        return result;
    }
}
