/*
 * Merges cached and API opponent lists into one list without duplicates.
 * NewGameOpponentsRepository passes it to combineLatest in findByTerm.
 */
package com.drabenex.preguntados.classic.newgame.infrastructure.repository;

import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent;

import io.reactivex.functions.BiFunction;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class OpponentsMerger implements BiFunction<List<NewGameOpponent>, List<NewGameOpponent>, List<NewGameOpponent>> {
    public static final OpponentsMerger INSTANCE = new OpponentsMerger();

    OpponentsMerger() {
    }

    public final List<NewGameOpponent> apply(List<NewGameOpponent> list, List<NewGameOpponent> list2) {
        Intrinsics.checkParameterIsNotNull(list, "memoryOpponents");
        Intrinsics.checkParameterIsNotNull(list2, "apiOpponents");
        // LinkedHashSet keeps first-seen order and drops repeats by NewGameOpponent equality:
        // memory [A, B] and API [B, C] give [A, B, C].
        Set linkedHashSet = new LinkedHashSet();
        linkedHashSet.addAll(list);
        linkedHashSet.addAll(list2);
        return CollectionsKt.toList((Iterable) linkedHashSet);
    }
}
