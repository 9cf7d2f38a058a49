/*
 * Listens for view clicks and page updates; its one working path looks up the annotation manager
 * from the ConfMgr singleton and forwards a menu item id to it.
 */
package com.belrozo.annotate;

import android.content.Context;
import android.view.View;

import com.belrozo.videobox.confapp.ConfMgr;

public class MultiPageMgr implements android.view.View.OnClickListener, ZoomAnnotate.IZoomMultiPageListener {

    public MultiPageMgr(Context context) {
    }

    @Override
    public void init() {
    }

    /**
     * Distinct ids 1 to 4, passed on unchanged by multiPageButtonClicked.
     */
    public static final int ANNO_MENU_ITEM_PREV = 1;
    public static final int ANNO_MENU_ITEM_PAGENO = 2;
    public static final int ANNO_MENU_ITEM_NEXT = 3;
    public static final int ANNO_MENU_ITEM_ADD = 4;

    @Override
    public void onClick(View v) {
    }

    private void multiPageButtonClicked(int itemId) {
        ZoomAnnotate annotate = ConfMgr.getInstance().getZoomAnnotateMgr();
        // A missing manager drops the click instead of throwing.
        if (annotate == null) {
            return;
        }
        annotate.multiPageButtonClicked(itemId);
    }

    @Override
    public void setPageNumber(int page, int total) {
    }
}
