/*
 * Serializable contact row holding sort key, title, subtitle and checked flag.
 */
package app.chats.list;

import java.io.Serializable;

public class ContactItem implements Serializable {

    public String sortKey;
    public String title;
    public String subtitle;
    public boolean checked = false;

}
