/*
 * A Serializable title and url pair that BookmarkStore writes and reads as a list.
 */
package bookmark;

import java.io.Serializable;

public class BookmarkItem implements Serializable {
    public String title;
    public String url;

    public BookmarkItem() {
    }

    public BookmarkItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
