/*
 * Serializable bonus holding a BonusType and a non-negative amount, both fixed at construction.
 * The constructor rejects a null type first and a negative amount second, so every built instance
 * holds both.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
public class RewardBonus implements Serializable {

    private final BonusType type;
    private final int amount;

    public RewardBonus(BonusType type, int amount) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
        this.amount = amount;
        // Runs after both fields are set: amount -1 throws IllegalArgumentException, while 0 is
        // accepted.
        validateAmount();
    }

    private void validateAmount() {
        if (!(this.amount >= 0)) {
            String message = "invalid bonus amount";
            throw new IllegalArgumentException(message.toString());
        }
    }

    public final int getAmount() {
        return amount;
    }

    public final BonusType getType() {
        return type;
    }

    /**
     * Identity comparison works because enum constants are singletons.
     */
    public final boolean isHighScore() {
        return this.type == BonusType.HIGH_SCORE;
    }
}
