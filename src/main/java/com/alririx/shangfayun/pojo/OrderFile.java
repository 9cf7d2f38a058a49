/*
 * Serializable file record; getFilePath returns a one-element array holding FilePath, even when
 * FilePath is null.
 */
package com.alririx.shangfayun.pojo;

import java.io.Serializable;

public class OrderFile implements Serializable {
    public int ID;
    public String FilePath;

    public String FileName;
    public String Marking;
    public String AddTime;

    public String Uname;

    public String[] getFilePath() {
        return new String[]{FilePath};
    }
}
