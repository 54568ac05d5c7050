/*
 * Maps every favorite friend in a list to a new-game opponent, keeping order and size, for the
 * suggested-opponents pipeline in NewGameOpponentsRepository.
 */
package com.drabenex.preguntados.classic.newgame.infrastructure.repository;

import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent;
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FavoriteFriendResponse;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import java.util.List;

final class FriendsToOpponentsMapper implements Function<List<FavoriteFriendResponse>, List<NewGameOpponent>> {
    public static final FriendsToOpponentsMapper INSTANCE = new FriendsToOpponentsMapper();

    FriendsToOpponentsMapper() {
    }

    public final List<NewGameOpponent> apply(List<FavoriteFriendResponse> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // No filter runs here, unlike AppUserOpponentsMapper, so three suggested friends produce
        // three opponents in the same order.
        return SequencesKt.toList(SequencesKt.map(CollectionsKt.asSequence((Iterable) list), FriendToOpponentMapper.INSTANCE));
    }
}
