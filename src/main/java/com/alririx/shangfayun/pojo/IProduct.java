/*
 * Data record of an ID, a title, an image path and a needLogin flag.
 */
package com.alririx.shangfayun.pojo;

// {"ID":2,"Title":"您正在使用免费版本","Images":"/UpLoadFile/images/be8cf42ddb64417a90f6e41fcf5d9be1.jpg","needLogin":"0"}

public class IProduct {
    public int ID;
    public String Title;
    public String Images;
    public boolean needLogin;
}
