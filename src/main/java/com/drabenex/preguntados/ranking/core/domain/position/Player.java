/*
 * Immutable value holding a player's id, facebookId, name, elimination flag and a score that may
 * be absent. The second constructor forwards to the first, and its mask decides whether the given
 * score is kept.
 */
package com.drabenex.preguntados.ranking.core.domain.position;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Player {
    private final long id;
    private final String facebookId;
    private final String name;
    private final boolean eliminatedThisRound;
    /**
     * A boxed Integer, so a player can have a null score.
     */
    private final Integer score;

    public Player(long id, String facebookId, String name, boolean eliminatedThisRound, Integer score) {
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

    // Default-argument constructor: bit 0x10 of the mask makes score default to null.
    public Player(long id, String facebookId, String name, boolean eliminatedThisRound, Integer score,
                  int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 16 with score 5 gives a null score, and mask 0 keeps 5. No other bit
        // is checked, so id, facebookId, name and the flag always pass through unchanged.
        this(id, facebookId, name, eliminatedThisRound, (defaultsMask & 16) != 0 ? null : score);
    }
}
