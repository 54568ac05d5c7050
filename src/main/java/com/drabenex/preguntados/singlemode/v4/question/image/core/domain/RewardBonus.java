/*
 * A serializable bonus that pairs a BonusType with a non-negative amount. The constructor stores
 * both fields and then validates. A negative amount throws IllegalArgumentException, so no
 * instance with an amount below zero is returned.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public class RewardBonus implements Serializable {
    private final int amount;

    private final BonusType type;

    public RewardBonus(BonusType type, int amount) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.amount = amount;
        validateAmount();
    }

    private final void validateAmount() {
        // Zero passes. An amount of -1 makes the test yield 0, which throws.
        if ((this.amount >= 0 ? (char) 1 : 0) == 0) {
            throw new IllegalArgumentException("invalid bonus amount".toString());
        }
    }

    public final int getAmount() {
        return this.amount;
    }

    public final BonusType getType() {
        return this.type;
    }

    public final boolean isHighScore() {
        return this.type == BonusType.HIGH_SCORE;
    }
}
