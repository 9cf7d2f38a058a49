/*
 * Plain record of a Title, an int Count and an int Stat.
 */
package com.alririx.shangfayun.pojo;

public class OrderSite {

    public String Title;
    public int Count;
    public int Stat;

}
