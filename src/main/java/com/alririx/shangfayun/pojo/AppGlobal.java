/*
 * Static fields shared process-wide: two string identifiers and the current User, which
 * OrderInfo.getDisplayName reads.
 */
package com.alririx.shangfayun.pojo;

public class AppGlobal {

    public static String mBaiDuChannelId;
    public static String mBaiDuUserId;

    public static User mUser;

}
