package com.alririx.shangfayun.pojo;

import java.io.Serializable;

/**
 * "Title": "行政处罚", "Contents": "<p>......",  "FilePath": "/UpLoadFile/images/ba8ab061ea6a4dd5adeca41bedf0943c.png", "Wremark": "false"
 */
public class Lawfirm implements Serializable {

    /**
     * Serializable so it can be passed between screens.
     */
    public String Title;
    public String Contents;
    public String FilePath;
    public String Wremark;

}
