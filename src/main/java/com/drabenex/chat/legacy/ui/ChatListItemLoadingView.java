/*
 * Frame layout that inflates the friends-panel loading layout into itself when constructed and
 * keeps no other state.
 */
package com.drabenex.chat.legacy.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.drabenex.chat.R;

public class ChatListItemLoadingView extends FrameLayout {

    public ChatListItemLoadingView(Context context) {
        super(context);
        ChatListItemLoadingView.inflate(context, R.layout.friends_panel_loading_view, this);
    }

}
