// Stand-in for the conference SDK host (not rebuilt): an auth callback's result.
package com.belrozo.videobox.thirdparty;

public class AuthResult {
    public int type;
    public String url;
    public String token;
    public String errorNo;
    public String errorMsg;
    public String expire;
}
