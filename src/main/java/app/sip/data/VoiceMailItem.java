/*
 * A serializable voicemail record that pairs an id with a details string, both set in the
 * constructor.
 */
package app.sip.data;

import java.io.Serializable;

/**
 * 一条语音留言；id 用作删除勾选的标签，details 交给留言列表的操作
 */
public class VoiceMailItem implements Serializable {

    public String id;

    public String details;

    public VoiceMailItem(String id, String details) {
        this.id = id;
        this.details = details;
    }
}
