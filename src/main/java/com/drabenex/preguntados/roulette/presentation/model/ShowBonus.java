/*
 * Roulette event that carries a Bonus and an int index. Both are fixed at construction and only
 * read through getters afterwards, so an instance never changes.
 */
package com.drabenex.preguntados.roulette.presentation.model;

import com.drabenex.preguntados.roulette.domain.model.Bonus;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShowBonus extends RouletteEvent {
    private final Bonus bonus;
    private final int relativeIndex;

    /**
     * Throws when bonus is null. relativeIndex is kept exactly as given, with no range check.
     */
    public ShowBonus(Bonus bonus, int relativeIndex) {
        super((DefaultConstructorMarker) null);
        Intrinsics.checkParameterIsNotNull(bonus, "bonus");
        this.bonus = bonus;
        this.relativeIndex = relativeIndex;
    }

    public final Bonus getBonus() {
        return this.bonus;
    }

    public final int getRelativeIndex() {
        return this.relativeIndex;
    }
}
