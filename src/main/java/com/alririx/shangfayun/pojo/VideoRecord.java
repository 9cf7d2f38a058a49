/*
 * Record of one meeting session; getDurationStr turns its BeginTime and EndTime strings into a
 * short duration text.
 */
package com.alririx.shangfayun.pojo;

import app.util.JsonUtil;

import com.android.agnetty.utils.StringUtil;

import java.util.Date;

/**
 * "Links":"200011","BeginTime":"2015/10/15 16:11:37","EndTime":"","Remarks":"房屋买卖纠纷","ID":27,"AddTime":"2015/10/15 16:11:37","Name":"与张三房屋买卖纠纷","Rid":207
 */
public class VideoRecord {

    public int ID;
    public int Rid;
    /**
     * 房间名
     */
    public String Name;
    public String Links;
    /**
     * 视频会议时间
     */
    public String BeginTime;
    /**
     * 视频会议结束时间
     */
    public String EndTime;

    public String Remarks;
    public String AddTime;

    /**
     * An empty BeginTime reports "not started" and an empty EndTime reports "in progress"; both
     * checks run first, so parsing only ever sees two non-empty strings.
     */
    public String getDurationStr() {
        if (StringUtil.isEmpty(BeginTime)) {
            return "未开始";
        }
        if (StringUtil.isEmpty(EndTime)) {
            return "进行中";
        }
        Date dateStart = JsonUtil.parseDate(BeginTime, "yyyy/MM/dd HH:mm:ss");
        Date dateEnd = JsonUtil.parseDate(EndTime, "yyyy/MM/dd HH:mm:ss");

        // Counts whole seconds: 16:11:37 to 16:14:02 is 145 s, which splits into min 2 and s 25
        // and prints as 2分25秒.
        long diff = (dateEnd.getTime() - dateStart.getTime()) / 1000;
        int min = (int) (diff / 60);
        int s = (int) (diff % 60);

        if (diff == 0) {
            return "0秒";
        }
        if (min == 0) {
            return s + "秒";
        }
        // Exact minutes drop the seconds: 120 s gives 2分.
        if (s == 0) {
            return min + "分";
        }
        return String.format("%d分%d秒", min, s);

    }
}
