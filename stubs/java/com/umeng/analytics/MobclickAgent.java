// Stand-in for Umeng analytics (com.umeng.umsdk:common), a plain stand-in written for this
// project, not the real SDK: nothing is collected or sent.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
