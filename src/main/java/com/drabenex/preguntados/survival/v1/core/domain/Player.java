/*
 * Immutable snapshot of one player: numeric id, Facebook id, display name, an elimination flag and
 * a Reward. Every value is set once in the constructor and only read afterwards.
 */
package com.drabenex.preguntados.survival.v1.core.domain;

public final class Player {

    private final long id;
    private final String facebookId;
    private final String name;
    private final boolean eliminatedThisRound;
    private final Reward reward;

    /**
     * No argument is validated, so null ids, names or rewards are stored as given and returned by
     * the getters.
     */
    public Player(long id, String facebookId, String name, boolean eliminatedThisRound, Reward reward) {
        this.id = id;
        this.facebookId = facebookId;
        this.name = name;
        this.eliminatedThisRound = eliminatedThisRound;
        this.reward = reward;
    }


    public final boolean getEliminatedThisRound() {
        return eliminatedThisRound;
    }

    public final String getFacebookId() {
        return facebookId;
    }

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final Reward getReward() {
        return reward;
    }


}
