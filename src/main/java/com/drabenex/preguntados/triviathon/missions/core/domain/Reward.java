/*
 * Immutable pairing of a reward type and an amount. The type's enum name is what the local economy
 * service passes on as the currency name.
 */
package com.drabenex.preguntados.triviathon.missions.core.domain;

public final class Reward {
    private final long amount;
    private final Type type;

    public Reward(Type type, long amount) {
        this.type = type;
        this.amount = amount;
    }

    public final long getAmount() {
        return this.amount;
    }

    public final Type getType() {
        return this.type;
    }

    public enum Type {
        COINS,
        RIGHT_ANSWERS,
        GEMS,
        CREDITS,
        LIVES
    }
}
