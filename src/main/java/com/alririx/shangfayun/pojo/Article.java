package com.alririx.shangfayun.pojo;

/**
 * "ID": 333,"Title": "工会直通车劳动人事会商会", "Description": "", "tj": "11", "Contents": "<p>......", "ExtUrl": "", "Pic": "/PubInfoImg/13800.jpg", "UpdateTime": "2015年6月30日 11:03", "JumpUrl": ""
 */
public class Article {
    /**
     * The field names match the JSON keys exactly, so they are left as they stand.
     */
    public int ID; // article

    public String Title;
    public String Description;// text
    public String tj;
    public String Contents;// html
    public String ExtUrl;
    public String Pic;
    public String UpdateTime;
    public String JumpUrl;
}
