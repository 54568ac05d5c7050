/*
 * Wraps the list of suggested opponents, with an empty list standing for the smart-match case:
 * hasSmartMatch returns true exactly when the list is empty, and withSmartMatch builds such an
 * instance.
 */
package com.drabenex.preguntados.suggestmatches.v2.domain;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SuggestedMatches {

    private final List<SuggestedOpponent> opponents;

    public SuggestedMatches(List<SuggestedOpponent> opponents) {
        Intrinsics.checkParameterIsNotNull(opponents, "opponents");
        this.opponents = opponents;
    }

    public final List<SuggestedOpponent> getOpponents() {
        return opponents;
    }

    /**
     * Example: withSmartMatch() holds an empty list, so this returns true; a list with one
     * opponent returns false.
     */
    public final boolean hasSmartMatch() {
        return opponents.isEmpty();
    }

    public static final class Companion {

        private Companion() {
        }

        public final SuggestedMatches withSmartMatch() {
            List<SuggestedOpponent> list = CollectionsKt.emptyList();
            return new SuggestedMatches(list);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Static entry point that delegates to the Companion, so callers can write
     * SuggestedMatches.withSmartMatch() directly.
     */
    public static final SuggestedMatches withSmartMatch() {
        return Companion.withSmartMatch();
    }
}
