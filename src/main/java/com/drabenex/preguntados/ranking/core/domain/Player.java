/*
 * Immutable ranking entry for one player. It holds a numeric id, a Facebook id, a display name, a
 * flag for elimination this round, and a score.
 */
package com.drabenex.preguntados.ranking.core.domain;

public final class Player {
    private final long id;
    private final String facebookId;
    private final String name;
    private final boolean eliminatedThisRound;
    /**
     * A boxed Integer, so the score may be null, unlike the primitive id and flag; callers must
     * handle that before unboxing.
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
}
