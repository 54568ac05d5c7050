/*
 * Converts one favorite friend into a new-game opponent through NewGameOpponentBuilder.
 * FriendsToOpponentsMapper applies it to every suggested friend.
 */
package com.drabenex.preguntados.classic.newgame.infrastructure.repository;

import com.drabenex.preguntados.classic.newgame.core.builders.NewGameOpponentBuilder;
import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent;
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FavoriteFriendResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FriendToOpponentMapper extends Lambda<NewGameOpponent> implements Function1<FavoriteFriendResponse, NewGameOpponent> {
    public static final FriendToOpponentMapper INSTANCE = new FriendToOpponentMapper();

    FriendToOpponentMapper() {
        // Arity 1 for the Lambda base class, since invoke takes one friend.
        super(1);
    }

    @Override
    public final NewGameOpponent invoke(FavoriteFriendResponse favoriteFriendResponse) {
        // Null friends are rejected here rather than passed on to the builder.
        Intrinsics.checkParameterIsNotNull(favoriteFriendResponse, "it");
        return NewGameOpponentBuilder.INSTANCE.buildFrom(favoriteFriendResponse);
    }
}
