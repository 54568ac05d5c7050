/*
 * Serializable bonus reward made of a type and an amount that must be zero or more, checked once
 * when the object is constructed.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public class RewardBonus implements Serializable {

    private final int amount;

    private final BonusType type;

    public RewardBonus(BonusType type, int amount) throws Throwable {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.amount = amount;
        // Runs after both fields are set because validateAmount reads this.amount; a negative
        // amount throws IllegalArgumentException, so no instance with an amount below zero is ever
        // returned.
        validateAmount();
    }

    public final int getAmount() {
        return this.amount;
    }

    public final BonusType getType() {
        return this.type;
    }

    /**
     * Example: amount 0 sets isValid true and clears isInvalid, so it passes; amount -1 leaves
     * isInvalid true and throws.
     */
    private final void validateAmount() throws Throwable {
        boolean isValid;
        boolean isInvalid = true;
        if (this.amount >= 0) {
            isValid = true;
        } else {
            isValid = false;
        }
        if (isValid) {
            isInvalid = false;
        }
        if (isInvalid) {
            throw new IllegalArgumentException("invalid bonus amount".toString());
        }
    }

    /**
     * True only when the type is HIGH_SCORE.
     */
    public final boolean isHighScore() {
        return this.type == BonusType.HIGH_SCORE;
    }
}
