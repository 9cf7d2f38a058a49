/*
 * Plain data record of two int ids and three strings.
 */
package com.alririx.shangfayun.pojo;

public class Community {

    public int ID;
    public int Sid;
    public String ComName;
    public String Name;
    public String Wremark;

}
