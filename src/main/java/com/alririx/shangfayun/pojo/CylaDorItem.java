/*
 * ID and Name pair whose toString returns Name, so the object shows as its name wherever it is
 * turned into a string.
 */
package com.alririx.shangfayun.pojo;

import androidx.annotation.NonNull;

/*
{
            "Name": "所辖街道(镇)",
            "ID": 7979
        },*/

public class CylaDorItem {

    public int ID;
    public String Name;

    @NonNull
    @Override
    public String toString() {
        return Name;
    }
}
