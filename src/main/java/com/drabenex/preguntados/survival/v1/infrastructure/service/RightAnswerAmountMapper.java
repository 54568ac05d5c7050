/*
 * Returns the event's current amount without checking its currency type, so right-answer balances
 * come out only if the events are filtered first.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service;

import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;

import io.reactivex.functions.Function;

/**
 * The right-answer balance after an economy change.
 */
final class RightAnswerAmountMapper implements Function<EconomyEvent, Long> {
    /**
     * The mapper is stateless, so one instance is shared by every stream.
     */
    static final RightAnswerAmountMapper INSTANCE = new RightAnswerAmountMapper();

    @Override
    public Long apply(EconomyEvent event) {
        return event.getCurrentAmount();
    }
}
