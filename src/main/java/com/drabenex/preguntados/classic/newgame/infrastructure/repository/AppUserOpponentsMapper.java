/*
 * Turns a list of favorite friends into new-game opponents and drops everyone who is not an app
 * user. NewGameOpponentsRepository applies it to API search results.
 */
package com.drabenex.preguntados.classic.newgame.infrastructure.repository;

import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent;
import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FavoriteFriendResponse;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import java.util.List;

final class AppUserOpponentsMapper implements Function<List<FavoriteFriendResponse>, List<NewGameOpponent>> {
    public static final AppUserOpponentsMapper INSTANCE = new AppUserOpponentsMapper();

    AppUserOpponentsMapper() {
    }

    public final List<NewGameOpponent> apply(List<FavoriteFriendResponse> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // The sequence is lazy, so filter and convert run element by element only when toList
        // walks it. For [app user X, non-user Y] the result is [opponent built from X].
        return SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence((Iterable) list), AppUserFriendFilter.INSTANCE), FriendToOpponentConverter.INSTANCE));
    }
}
