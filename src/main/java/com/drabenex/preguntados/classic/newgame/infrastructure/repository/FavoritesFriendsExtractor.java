/*
 * Pulls the friend list out of a favorites response, as one stage of the API search pipeline in
 * NewGameOpponentsRepository.
 */
package com.drabenex.preguntados.classic.newgame.infrastructure.repository;

import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FavoriteFriendResponse;
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FavoritesResponse;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class FavoritesFriendsExtractor implements Function<FavoritesResponse, List<FavoriteFriendResponse>> {
    public static final FavoritesFriendsExtractor INSTANCE = new FavoritesFriendsExtractor();

    FavoritesFriendsExtractor() {
    }

    public final List<FavoriteFriendResponse> apply(FavoritesResponse favoritesResponse) {
        Intrinsics.checkParameterIsNotNull(favoritesResponse, "it");
        List<FavoriteFriendResponse> list = favoritesResponse.getList();
        // A null list becomes an empty list, so the next mapper always gets a non-null list and
        // the search yields no API opponents.
        return list != null ? list : CollectionsKt.emptyList();
    }
}
