/*
 * A voicemail action menu entry whose type, passed to MenuItem, is one of the constants below.
 */
package app.sip.password;

import app.dialog.MenuItem;

/**
 * 语音留言操作菜单的一项，type 是操作：回拨或删除
 */
public class VoiceMailMenuItem extends MenuItem {

    public static final int TYPE_CALL_BACK = 0;
    public static final int TYPE_DELETE = 1;

    public VoiceMailMenuItem(int type, String label) {
        super(type, label);
    }
}
