/*
 * Holds a CollectionLaywersActivity in the LoadMoreListener role; the scroll listener casts to
 * this type and calls loadPage on the held activity.
 */
package app.ui.listener2;

import com.alririx.shangfayun.ui.activity.personal.CollectionLaywersActivity;

public class CollectionLawyersLoadListener implements CollectionLaywersActivity.LoadMoreListener {

    public final CollectionLaywersActivity activity;

    public CollectionLawyersLoadListener(CollectionLaywersActivity activity) {
        this.activity = activity;
    }

}
