/*
 * Measures a ListCoverView's expand view, container and list after layout, stores the offsets the
 * cover animation needs, then starts that animation.
 */
package app.sip.password;

import android.view.ViewGroup;

import com.belrozo.videobox.view.sip.ListCoverView;

/**
 * Layout控件的任务
 */
public class ListCoverLayoutTask implements Runnable {

    public final ListCoverView coverView;

    public ListCoverLayoutTask(ListCoverView coverView) {
        super();
        this.coverView = coverView;
    }

    @Override
    public void run() {
        coverView.originalTopMargin = ((ViewGroup.MarginLayoutParams) coverView.expandView
                .getLayoutParams()).topMargin;

        int[] loc = new int[2];
        coverView.expandView.getLocationInWindow(loc);
        int[] loc2 = new int[2];
        coverView.containerView.getLocationInWindow(loc2);
        // The vertical distance of the expand view below the container, in window coordinates.
        coverView.offsetY = loc[1] - loc2[1];

        int coverHeight = coverView.expandView.getHeight();
        int listTop = coverView.listView.getTop();
        if (listTop < 0) {
            coverView.listView.setTop(0);
            listTop = 0;
        }

        // For example, totalHeight 1000, coverHeight 300 and listTop 50 give a collapsed top of
        // 750. A negative list top is first moved to 0.
        coverView.collapsedTop = (coverView.totalHeight - (coverHeight - listTop));
        ListCoverView.runCoverAnimation(coverView, true);
    }
}
