/*
 * Plain record of a video entry: title, picture path, name, type name, times string, JumpUrl and
 * ID.
 */
package com.alririx.shangfayun.pojo;

/**
 * "Title":"法律宣传", "Pic":"/PubInfoImg/15651.jpg", "Name":"地面撒谎的手", "times":"2014-08-23", "JumpUrl":"http://SERVER_HOST/define/info.aspx?id=15651", "ID":15651
 */
public class Video {
    public String Title;
    public String Pic;
    public String Name;
    public String TypeName;
    public String times;
    public String JumpUrl;
    public int ID;
}
