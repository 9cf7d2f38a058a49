// Stand-in for the conference SDK host (not rebuilt): a dial-in country entry.
package com.belrozo.videobox.ptapp;

public class CountryCode {
    public String id;
    public String name;
    public String code;
}
