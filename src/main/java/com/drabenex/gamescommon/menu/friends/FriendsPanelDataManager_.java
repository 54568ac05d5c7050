package com.drabenex.gamescommon.menu.friends;

import android.content.Context;

/**
 * The friends panel's data manager as the AndroidAnnotations beans inject it: the app's one
 * manager (FriendsPanelDataManager.getInstance()), so every bean shares its panel state.
 */
public final class FriendsPanelDataManager_ {

    private FriendsPanelDataManager_() {
    }

    public static FriendsPanelDataManager getInstance_(Context context) {
        return FriendsPanelDataManager.getInstance();
    }
}
