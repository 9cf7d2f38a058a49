/*
 * Plain record of a pushed item: ID, Uid, Type and IsLook ints, plus title, picture, URL, Make and
 * three time strings, with no methods.
 */
package com.alririx.shangfayun.pojo;

public class PushMessage {
    public int ID;// 4,
    public String Title;// xasdasdad",
    public String PicPath;
    public String Make;// 1",
    public int Type;// 0",
    public String Url;
    public String AddTime;// 2015/9/30 10:08:14",
    public String Btime;// 2015/9/30 10:08:14",
    public String Etime;// 2015/9/30 10:08:14",
    public int Uid;
    /**
     * 消息是否已读
     */
    public int IsLook;

    public String dayStr;
}
