/*
 * Banner data: string fields plus an int image resource, which is the only field the constructor
 * sets.
 */
package com.alririx.shangfayun.pojo;

public class BannerInfo {
    public String Title;
    public String ImgUrl;
    public String Url;
    public String BTime;
    public String ETime;
    public String ImgFilePath;
    public int mImgSrc;
    public String Djs;// 3

    public BannerInfo(int res) {
        mImgSrc = res;
    }
}
