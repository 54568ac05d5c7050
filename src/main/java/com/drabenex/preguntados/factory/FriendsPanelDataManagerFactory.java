/*
 * Returns the FriendsPanelDataManager object from its getInstance accessor for callers.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.menu.friends.FriendsPanelDataManager;

public class FriendsPanelDataManagerFactory {

    public static FriendsPanelDataManager create() {
        return FriendsPanelDataManager.getInstance();
    }
}
