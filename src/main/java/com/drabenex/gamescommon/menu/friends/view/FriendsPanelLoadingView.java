/*
 * Inflates friends_panel_loading_view directly into this frame, so that layout's views become its
 * children; the row keeps no state.
 */
package com.drabenex.gamescommon.menu.friends.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.drabenex.gamescommon.R;

/**
 * The loading row of the friends panel.
 */
public class FriendsPanelLoadingView extends FrameLayout {

    public FriendsPanelLoadingView(Context context) {
        super(context);
        inflate(context, R.layout.friends_panel_loading_view, this);
    }
}
