/*
 * Version record of Url, Levels, Number, Size, Type, Mark, AddTime and ID, with no methods.
 */
package com.alririx.shangfayun.pojo;

public class NewVersionInfo {
    public String Url; // URL
    public int Levels; // 优先级 0小于 1大于
    public String Number;

    public String Size;
    public int Type;

    public String Mark;

    public String AddTime;
    public int ID;


}
