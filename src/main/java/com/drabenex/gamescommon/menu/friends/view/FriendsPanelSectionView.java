package com.drabenex.gamescommon.menu.friends.view;

import android.content.Context;

import com.drabenex.gamescommon.findfriend.UserSectionView;

/**
 * The section header row of the friends panel: the header of the friends lists (title and colour
 * of a FriendsPanelSection).
 */
public class FriendsPanelSectionView extends UserSectionView {

    public FriendsPanelSectionView(Context context) {
        super(context);
    }
}
