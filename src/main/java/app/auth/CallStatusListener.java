package app.auth;

import us.zoom.androidlib.util.IListener;

/**
 * 呼叫状态（邀请/Call-out、Call-me）的回调监听器
 */
/**
 * Listener for zoom call status update.
 */
public interface CallStatusListener extends IListener
{
    /**
     * Callback fired on any non-zero call status change.
     * @param status Call status.
     */
    void onCallStatus(int status);
}
