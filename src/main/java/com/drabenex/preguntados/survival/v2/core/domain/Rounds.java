/*
 * Ordered, append-only list of rounds in the order they were added, with counts and queries on the
 * latest round.
 */
package com.drabenex.preguntados.survival.v2.core.domain;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class Rounds {
    private final List<Round> roundList = new ArrayList();

    public Rounds() {
    }

    public final void addRound(Round round) {
        Intrinsics.checkNotNullParameter(round, "round");
        this.roundList.add(round);
    }

    /**
     * Counts the rounds whose playerAnsweredOk is true by collecting them into a temporary list
     * and taking its size; an empty list yields 0.
     */
    public final int countPlayerAnsweredOk() {
        Iterable<Round> iterable = this.roundList;
        Collection arrayList = new ArrayList();
        for (Round round : iterable) {
            if (round.playerAnsweredOk()) {
                arrayList.add(round);
            }
        }
        return arrayList.size();
    }

    /**
     * Null when no round has been added yet.
     */
    public final Round getLastRound() {
        return CollectionsKt.lastOrNull(this.roundList);
    }

    public final boolean hasRounds() {
        return !this.roundList.isEmpty();
    }

    /**
     * Returns false when there are no rounds, instead of failing on the null last round.
     */
    public final boolean lastRoundHasResult() {
        Round lastRound = getLastRound();
        return lastRound != null ? lastRound.hasResult() : false;
    }

    public final int roundCount() {
        return this.roundList.size();
    }
}
