/*
 * Immutable pair of a currency kind and the amount a mission grants.
 */
package com.drabenex.preguntados.singlemode.missions.v3.core.domain;

public final class Reward {

    private final Type type;
    private final long amount;

    public Reward(Type type, long amount) {
        this.type = type;
        this.amount = amount;
    }

    public final long getAmount() {
        return amount;
    }


    public final Type getType() {
        return type;
    }

    /**
     * LocalEconomyService sends these names as text to the economy through toString.
     */
    public enum Type {
        COINS, RIGHT_ANSWERS, GEMS, CREDITS, LIVES
    }
}
