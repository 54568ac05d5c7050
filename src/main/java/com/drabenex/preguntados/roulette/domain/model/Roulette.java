/*
 * Immutable roulette pairing a State with exactly seven bonuses, with the count checked on
 * construction. Moving to the ready state returns a new Roulette that shares the same list instead
 * of changing this one.
 */
package com.drabenex.preguntados.roulette.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Roulette {

    private final List<Bonus> bonusList;
    private final State state;

    public Roulette(State state, List<Bonus> bonusList) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(bonusList, "bonusList");
        this.state = state;
        this.bonusList = bonusList;
        // Any other count, including an empty list, fails with IllegalArgumentException, so every
        // Roulette built here has seven entries.
        if (!(this.bonusList.size() == 7))  throw new IllegalArgumentException("Roulette must contain exactly 7 bonuses");
    }

    // Default-argument constructor: bit 0 of the mask selects the initial state.
    public Roulette(State state, List list, int i, DefaultConstructorMarker marker) {
        // For example, a mask of 1 ignores the given state and uses InitialState, while a mask of
        // 0 keeps the state passed in.
        this((i & 1) != 0 ? InitialState.INSTANCE : state, list);
    }

    public final List<Bonus> getBonusList() {
        return bonusList;
    }

    public final State getState() {
        return state;
    }

    public final boolean isReadyToCollect() {
        return Intrinsics.areEqual(state, ReadyToCollectState.INSTANCE);
    }

    public final Roulette setReadyToCollect() {
        return new Roulette(ReadyToCollectState.INSTANCE, bonusList);
    }

}
