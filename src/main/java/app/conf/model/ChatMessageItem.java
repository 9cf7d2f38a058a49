package app.conf.model;

import android.content.Context;
import android.view.View;

/**
 * A row of a ChatMessageAdapter. type 0-9 are message kinds (even: sent by others, odd: sent by
 * me), 10 a date line; time is when the message was sent.
 */
public abstract class ChatMessageItem {
    public long itemId;
    /**
     * For 0-9 the parity gives the sender: 3 is mine, 4 someone else's. 10 has no sender.
     */
    public int type;
    public long time;

    /** The message's view; incoming says whether it came from someone else. */
    public abstract View createView(Context context, View convertView, boolean incoming);
}
