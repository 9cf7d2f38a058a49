/*
 * Data record whose equality depends on LsUid alone.
 */
package com.alririx.shangfayun.pojo;

/**
 * {"LsUid": 5,
 * "CompanyName": "交互设计师", "IsSc": 0, "JuLi": "2519.14", "Adress": "交互", "Project": "与各界精英大神一道，打造互联网前线阵地"}
 */
public class Laywer {

    public int LsUid;
    public String PicPath;
    public String FullName;
    public String CompanyName;
    public String Project;
    public String Adress;
    public int IsSc;
    public String JuLi;

    /**
     * Two Laywer objects with the same LsUid, such as 5, are equal even if every other field
     * differs; null and other types are never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof Laywer)) {
            return false;
        }
        return LsUid == ((Laywer) o).LsUid;
    }

}
