/*
 * Serializable record with the same fields as Laywer plus ZyYear, NewNumber and Mobile; it is not
 * a subclass of Laywer and has no methods.
 */
package com.alririx.shangfayun.pojo;

import java.io.Serializable;

/**
 * 律师的详细的
 */
public class LaywerDetail implements Serializable {

    public int LsUid;
    public String PicPath;
    public String FullName;
    public String CompanyName;
    public String Project;
    public String Adress;
    public int IsSc;
    public String JuLi;
    /**
     * 从业年限
     */
    public int ZyYear;
    /**
     * 新订单数
     */
    public float NewNumber;
    /**
     * 电话
     */
    public String Mobile;

}
