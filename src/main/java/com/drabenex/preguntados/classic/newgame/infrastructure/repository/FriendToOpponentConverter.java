/*
 * Builds one new-game opponent from one favorite friend by delegating to NewGameOpponentBuilder.
 * AppUserOpponentsMapper uses its INSTANCE as the map step after filtering.
 */
package com.drabenex.preguntados.classic.newgame.infrastructure.repository;

import com.drabenex.preguntados.classic.newgame.core.builders.NewGameOpponentBuilder;
import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent;
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FavoriteFriendResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FriendToOpponentConverter extends Lambda<NewGameOpponent> implements Function1<FavoriteFriendResponse, NewGameOpponent> {
    public static final FriendToOpponentConverter INSTANCE = new FriendToOpponentConverter();

    FriendToOpponentConverter() {
        // Declares arity 1 to the Lambda base class, matching the single friend argument of
        // invoke.
        super(1);
    }

    @Override
    public final NewGameOpponent invoke(FavoriteFriendResponse favoriteFriendResponse) {
        // A null friend fails here, before the builder sees it.
        Intrinsics.checkParameterIsNotNull(favoriteFriendResponse, "it");
        return NewGameOpponentBuilder.INSTANCE.buildFrom(favoriteFriendResponse);
    }
}
