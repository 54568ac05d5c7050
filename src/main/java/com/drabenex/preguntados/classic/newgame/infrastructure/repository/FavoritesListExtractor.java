/*
 * Pulls the friend list out of a favorites response. NewGameOpponentsRepository runs it first
 * after fetching suggested opponents.
 */
package com.drabenex.preguntados.classic.newgame.infrastructure.repository;

import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FavoriteFriendResponse;
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FavoritesResponse;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class FavoritesListExtractor implements Function<FavoritesResponse, List<FavoriteFriendResponse>> {
    public static final FavoritesListExtractor INSTANCE = new FavoritesListExtractor();

    FavoritesListExtractor() {
    }

    public final List<FavoriteFriendResponse> apply(FavoritesResponse favoritesResponse) {
        Intrinsics.checkParameterIsNotNull(favoritesResponse, "it");
        List<FavoriteFriendResponse> list = favoritesResponse.getList();
        // A response without a list yields an empty list, so FriendsToOpponentsMapper gets a
        // non-null input and produces no suggestions.
        return list != null ? list : CollectionsKt.emptyList();
    }
}
