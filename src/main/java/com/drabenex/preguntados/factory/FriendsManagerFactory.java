/*
 * Returns the FriendsManager object from its getInstance accessor for callers.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.findfriend.FriendsManager;

public class FriendsManagerFactory {

    public static FriendsManager create() {
        return FriendsManager.getInstance();
    }
}
