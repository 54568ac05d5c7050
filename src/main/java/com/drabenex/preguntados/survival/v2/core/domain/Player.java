/*
 * Immutable player record holding an id, an optional facebookId, a required name, an elimination
 * flag for the current round and an optional score.
 */
package com.drabenex.preguntados.survival.v2.core.domain;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Player {
    private final boolean eliminatedThisRound;
    private final String facebookId;
    private final long id;
    private final String name;
    private final Integer score;

    /**
     * Only name is null-checked; facebookId and score may be null.
     */
    public Player(long id, String facebookId, String name, boolean eliminatedThisRound, Integer score) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.facebookId = facebookId;
        this.name = name;
        this.eliminatedThisRound = eliminatedThisRound;
        this.score = score;
    }

    public final boolean getEliminatedThisRound() {
        return this.eliminatedThisRound;
    }

    public final String getFacebookId() {
        return this.facebookId;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getScore() {
        return this.score;
    }

    /**
     * Default-argument constructor. When bit 16 of mask is set, score becomes null whatever was
     * passed, so mask 16 gives a null score and mask 0 keeps the given one. The marker parameter
     * is not used.
     */
    public /* synthetic */ Player(long id, String facebookId, String name, boolean eliminatedThisRound, Integer score, int mask, DefaultConstructorMarker marker) {
        this(id, facebookId, name, eliminatedThisRound, (mask & 16) != 0 ? null : score);
    }
}
