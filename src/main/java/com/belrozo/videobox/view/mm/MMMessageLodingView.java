/*
 * Shows a load-more footer as a message row: both constructors inflate zm_list_load_more_footer
 * and make panelLoadMoreView visible.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alririx.shangfayun.R;
import app.chats.list.ChatMessageItem;

public class MMMessageLodingView extends AbsMessageView {
    public MMMessageLodingView(Context context) {
        super(context);
        View.inflate(getContext(), R.layout.zm_list_load_more_footer, this);
        findViewById(R.id.panelLoadMoreView).setVisibility(View.VISIBLE);
    }

    public MMMessageLodingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.zm_list_load_more_footer, this);
        findViewById(R.id.panelLoadMoreView).setVisibility(View.VISIBLE);
    }

    /**
     * Binding does nothing, so any message item leaves this row unchanged.
     */
    @Override
    public void setMessageItem(ChatMessageItem messageItem) {
    }
}
