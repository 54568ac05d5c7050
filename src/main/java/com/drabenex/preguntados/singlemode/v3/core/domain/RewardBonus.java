/*
 * Immutable, serializable bonus with a type and an amount that must be zero or more, checked when
 * the object is built.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public class RewardBonus implements Serializable {
    private final BonusType type;
    private final int amount;

    public RewardBonus(BonusType type, int amount) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.amount = amount;
        // Runs after both fields are set, so the check reads the stored amount. A negative amount
        // such as -5 throws IllegalArgumentException, and no object is returned.
        validateAmount();
    }

    private final void validateAmount() {
        boolean amountIsValid = amount >= 0;
        if (!amountIsValid) {
            String invalidBonusAmount = "invalid bonus amount";
            throw new IllegalArgumentException(invalidBonusAmount.toString());
        }
    }

    public final BonusType getType() {
        return type;
    }

    public final int getAmount() {
        return amount;
    }

    /**
     * True only for HIGH_SCORE, so an UNKNOWN bonus gives false.
     */
    public final boolean isHighScore() {
        return type == BonusType.HIGH_SCORE;
    }
}
