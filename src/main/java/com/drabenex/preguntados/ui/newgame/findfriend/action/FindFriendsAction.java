package com.drabenex.preguntados.ui.newgame.findfriend.action;

import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.preguntados.ui.newgame.findfriend.service.NewGameFriendsService;

import io.reactivex.rxjava3.core.Single;

/**
 * Finds the friends that the new game search screen lists (NewGameFriendsService), as the screen subscribes to them.
 */
public final class FindFriendsAction {

    private final NewGameFriendsService service;

    public FindFriendsAction(NewGameFriendsService service) {
        this.service = service;
    }

    public Single<UserListDTO> execute() {
        return Single.fromPublisher(service.findFriends().toFlowable());
    }
}
