package com.alririx.shangfayun.pojo;

import java.io.Serializable;

public class MediationCommittee implements Serializable {

    public int Uid;
    public int ID;
    /**
     * The street (镇/街道) the committee belongs to, matched against Street.ID by the street filter.
     */
    public int O_type;// 所属街道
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
