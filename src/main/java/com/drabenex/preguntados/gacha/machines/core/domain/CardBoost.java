/*
 * Holds a card's boost as three unchanging values: a type string, an integer amount and a long
 * time to claim, which a GachaCard carries as its required boost.
 */
package com.drabenex.preguntados.gacha.machines.core.domain;

import kotlin.jvm.internal.Intrinsics;

public final class CardBoost {
    private final String type;
    private final int amount;
    private final long timeToClaim;

    public CardBoost(String type, int amount, long timeToClaim) {
        // Only the type is checked for null; amount and timeToClaim take any value, zero and
        // negatives included.
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
        this.amount = amount;
        this.timeToClaim = timeToClaim;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final long getTimeToClaim() {
        return this.timeToClaim;
    }

    public final String getType() {
        return this.type;
    }
}
