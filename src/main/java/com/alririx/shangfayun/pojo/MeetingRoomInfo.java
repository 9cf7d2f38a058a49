/*
 * String-only record: Pwd, Stat with its StatName, a slash-separated NameList, Name, Links and
 * VideoNum.
 */
package com.alririx.shangfayun.pojo;

public class MeetingRoomInfo {
    public String Pwd;
    public String Stat;// 1",
    public String StatName;// 讨论中",
    /**
     * A4B05\/J1VIK\/ITQ1Z
     */
    public String NameList;

    public String Name;
    public String Links;
    public String VideoNum;
}
