package com.alririx.shangfayun.pojo;

import java.io.Serializable;

public class MediationCommittee implements Serializable {

    public int Uid;
    public int ID;
    /**
     * Per the note, 0 means a committee and 1 means a group.
     */
    public int O_type;// 0调解委员会 1调解小组
    public String O_name;
    public String O_sex;
    public String O_position;
    public String O_supervosor;
    public String O_buildtime;
    public String O_phone;
    public String O_address;
    public String Remarks;
    public String Addtime;
    public String Updatetime;
}
