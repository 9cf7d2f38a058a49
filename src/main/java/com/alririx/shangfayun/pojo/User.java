package com.alririx.shangfayun.pojo;

public class User {
    public int ID;
    /**
     * 0 means not set, 1 means male, 2 means female.
     */
    public int Sexs;// 0=未设置 1=男 2=女",
    public String Pic;// "/HomeImg/147574.png",
    public String Mobile;
    public String NickName;// "游客",
    public String Birthday;// "1994年8月8日",
    /**
     * SignKey is kept only in memory on this object.
     */
    public String SignKey;
}
