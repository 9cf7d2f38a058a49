/*
 * A serializable call-history record that holds only its id string.
 */
package app.sip.data;

import java.io.Serializable;

/**
 * 一条通话记录；id 是记录在 PBX 上的标识，用作删除勾选的标签
 */
public class CallHistoryItem implements Serializable {

    public String id;

    public CallHistoryItem(String id) {
        this.id = id;
    }
}
