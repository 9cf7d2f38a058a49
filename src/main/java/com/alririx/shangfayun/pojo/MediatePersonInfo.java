/*
 * Describes one party of an order as either a person or a company: cols selects which of the two
 * string groups is meaningful, and type records the party's role. Every string field starts as an
 * empty string, so a fresh object holds no null text. The two filling constructors set one group
 * plus type and cols, and stamp exp with AppUtils.nowTime(); copyFrom copies both groups. @Expose
 * only matters to a Gson built with excludeFieldsWithoutExposeAnnotation: type and uploadFiles are
 * then skipped, and files is read but never written.
 */
package com.alririx.shangfayun.pojo;

import app.util2.AppUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class MediatePersonInfo implements Serializable {
    public
    @Expose
    String name = "", sex = "", nation = "", birthday = "", job = "", mobile = "", mobile2 = "", idcard = "", address = "";

    public
    @Expose
    String companyname = "",
            companycode = "",
            faren = "",
            companymobile = "",
            companymobile2 = "",
            companyzcd = "",
            companyaddress = "",
            companyzip = "",
            companydes = "",
            exp = "";

    public int type; // 1申请人 2被申请人
    @Expose
    public int cols;// 1个人 2公司

    // 订单详细使用
    @Expose(deserialize = true, serialize = false)
    public List<OrderFile> files;
    public String[] uploadFiles;

    public MediatePersonInfo() {
    }

    /**
     * Copies type, cols and both field groups, but leaves files and uploadFiles as they were; a
     * null info throws NullPointerException on the first read.
     */
    public void copyFrom(MediatePersonInfo info) {
        type = info.type;
        cols = info.cols;

        name = info.name;
        nation = info.nation;
        sex = info.sex;
        birthday = info.birthday;
        job = info.job;
        mobile = info.mobile;
        mobile2 = info.mobile2;
        idcard = info.idcard;
        address = info.address;

        companyname = info.companyname;
        companycode = info.companycode;
        faren = info.faren;
        companymobile = info.companymobile;
        companymobile2 = info.companymobile2;
        companyzcd = info.companyzcd;
        companyaddress = info.companyaddress;
        companyzip = info.companyzip;
        companydes = info.companydes;
        exp = info.exp;

    }

    // cols 1
    public MediatePersonInfo(int t, String name, String sex, String nation, String birthday,
                             String job, String mobile, String mobile2, String idcard, String address, String remark) {
        // Fills only the individual group; the company fields keep their empty-string defaults.
        type = t;
        cols = 1;

        this.name = name;
        this.nation = nation;
        this.sex = sex;
        this.birthday = birthday;
        this.job = job;
        this.mobile = mobile;
        this.mobile2 = mobile2;
        this.idcard = idcard;
        this.address = address;
        exp = AppUtils.nowTime();
    }

    // cols 2
    public MediatePersonInfo(int t,
                             String companyname,
                             String companycode,
                             String faren,
                             String companymobile,
                             String companymobile2,
                             String companyzcd,
                             String companyaddress,
                             String companyzip,
                             String companydes) {

        // Fills only the company group; the individual fields stay empty strings.
        type = t;
        cols = 2;

        this.companyname = companyname;
        this.companycode = companycode;
        this.faren = faren;
        this.companymobile = companymobile;
        this.companymobile2 = companymobile2;
        this.companyzcd = companyzcd;
        this.companyaddress = companyaddress;
        this.companyzip = companyzip;
        this.companydes = companydes;

        exp = AppUtils.nowTime();
    }

    /**
     * Returns each file's FilePath in list order, so two entries give a two-element array; a null
     * files list gives an empty array.
     */
    public String[] getFilePath() {
        if (files == null) {
            return new String[0];
        }
        String[] sArr = new String[files.size()];
        for (int i = 0; i < sArr.length; i++) {
            sArr[i] = files.get(i).FilePath;
        }
        return sArr;
    }
}
