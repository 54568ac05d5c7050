/*
 * Holds a non-null list of Match objects; the list is stored and returned as given, without
 * copying.
 */
package com.drabenex.dashboard.domain.model;

import com.drabenex.dashboard.domain.Match;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Matches {
    private final List<Match> matches;

    public Matches(List<Match> matches) {
        Intrinsics.checkParameterIsNotNull(matches, "matches");
        this.matches = matches;
    }

    public final List<Match> getMatches() {
        return this.matches;
    }
}
