/*
 * ID, Title and Sort record; the two-argument constructor sets only ID and Title, and toString
 * returns Title.
 */
package com.alririx.shangfayun.pojo;

/**
 * {"ID": 116,"Title": "劳动争议","Sort": 0}
 **/
public class FieldItem {
    public int ID;
    public String Title;
    public int Sort;// 0 1 2

    public FieldItem() {
    }

    public FieldItem(int i, String s) {
        ID = i;
        Title = s;
    }

    @Override
    public String toString() {
        return Title;
    }
}
