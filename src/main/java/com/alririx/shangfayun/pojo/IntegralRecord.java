/*
 * Data record of a user id, a title, an Integrals count and an AddTime string.
 */
package com.alririx.shangfayun.pojo;

public class IntegralRecord {
    public int Uid;
    public String Title;
    public int Integrals;
    public String AddTime; // date
}
