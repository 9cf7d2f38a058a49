package app.conf.model;

import android.content.Context;
import android.view.View;

/**
 * A row of a RowListAdapter: an id to find it again and the view it shows.
 */
public interface ListRow {
    /**
     * The id must stay the same for a row, so the row can be found again after the list changes.
     */
    String getId();

    /**
     * convertView is a recycled row or null; reuse it when given.
     */
    View getView(Context context, View convertView);
}
