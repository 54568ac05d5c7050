/*
 * Provides the way to build a FindFriendsAction; each create() call wraps whatever
 * NewGameFriendsServiceFactory.create() returns, without using INSTANCE.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.action;

import com.drabenex.preguntados.ui.newgame.findfriend.service.NewGameFriendsServiceFactory;

public final class FindFriendsActionFactory {

    public static final FindFriendsActionFactory INSTANCE = new FindFriendsActionFactory();

    private  FindFriendsActionFactory() {
    }

    public static final FindFriendsAction create() {
        return new FindFriendsAction(NewGameFriendsServiceFactory.create());
    }
}
