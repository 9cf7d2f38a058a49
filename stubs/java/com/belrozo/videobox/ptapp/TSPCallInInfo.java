// Stand-in for the conference SDK host (not rebuilt): a telephony call-in entry.
package com.belrozo.videobox.ptapp;

public class TSPCallInInfo {
    public String id;
    public String number;
}
