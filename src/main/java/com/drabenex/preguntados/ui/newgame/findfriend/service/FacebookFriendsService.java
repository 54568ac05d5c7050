/*
 * Declares a source of the user's Facebook friends as user records, delivered through an RxJava
 * Maybe that may also complete empty.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.service;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import io.reactivex.Maybe;

import java.util.List;

public interface FacebookFriendsService {

    Maybe<List<UserDTO>> findAll();

}
