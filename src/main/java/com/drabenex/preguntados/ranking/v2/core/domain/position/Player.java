/*
 * Immutable player entry with an id, optional Facebook id, required name, elimination flag and
 * optional score.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.position;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Player {

    private final String facebookId;
    private final long id;
    private final String name;
    private final boolean eliminatedThisRound;
    private final Integer score;

    public Player(long id, String facebookId, String name, boolean eliminatedThisRound, Integer score) {
        // Name must be non-null; facebookId and score may be null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.facebookId = facebookId;
        this.name = name;
        this.eliminatedThisRound = eliminatedThisRound;
        this.score = score;
    }

    /**
     * Default-argument constructor: when bit 0x10 of mask is set, the given score is ignored and
     * null is used instead. The marker parameter is unused and only keeps this signature distinct.
     */
    public Player(long id, String facebookId, String name, boolean eliminatedThisRound, Integer score, int mask, DefaultConstructorMarker marker) {
        this(id, facebookId, name, eliminatedThisRound, (mask & 0x10) != 0 ? null : score);
    }

    public boolean getEliminatedThisRound() {
        return eliminatedThisRound;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getScore() {
        return score;
    }
}
