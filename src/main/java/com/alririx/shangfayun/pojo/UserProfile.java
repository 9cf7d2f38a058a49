/*
 * Plain record of ID, Pic, Mobile, NickName and an Integrals count.
 */
package com.alririx.shangfayun.pojo;

public class UserProfile {
    public int ID; // Uid
    public String Pic;
    public String Mobile;
    public String NickName;
    public int Integrals;
}
