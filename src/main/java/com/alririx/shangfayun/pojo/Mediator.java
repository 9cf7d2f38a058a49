/*
 * Serializable record of a Uid, two int counts (AcceptCount and NewNumber) and B_-prefixed
 * strings, plus add and update times, with no methods.
 */
package com.alririx.shangfayun.pojo;

import java.io.Serializable;

public class Mediator implements Serializable {
    public int Uid;
    public int AcceptCount;
	public int NewNumber;

	public String B_name;
    public String B_sex;
    public String B_honor;
    public String B_phone;
    public String B_mobile;
    public String B_orgname;
    public String B_idcard;
    public String B_worktime;
    public String B_project;
    public String Addtime;

    public String Updatetime;

}
