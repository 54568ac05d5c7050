/*
 * Footer row built from the chatlist_more_view layout, with a see-more label and a progress bar.
 * enableButton and enableLoading each show one of these and hide the other, so exactly one is
 * visible after either call.
 */
package com.drabenex.chat.legacy.ui;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.chat.R;

public class ChatListItemMoreView extends RelativeLayout {

    protected TextView seeMore;
    protected ProgressBar loading;

    public ChatListItemMoreView(Context context) {
        super(context);
        ChatListItemMoreView.inflate(context, R.layout.chatlist_more_view, this);
        seeMore = (TextView) findViewById(R.id.seeMore);
        loading = (ProgressBar) findViewById(R.id.loading);
    }

    public void enableButton() {
        seeMore.setVisibility(VISIBLE);
        loading.setVisibility(GONE);
    }

    public void enableLoading() {
        seeMore.setVisibility(GONE);
        loading.setVisibility(VISIBLE);
    }
}
