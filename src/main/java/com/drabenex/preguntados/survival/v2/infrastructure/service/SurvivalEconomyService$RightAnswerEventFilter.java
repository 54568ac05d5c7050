/*
 * Predicate that keeps only economy events whose currency type is RIGHT_ANSWER, narrowing the
 * stream of all currency changes to right-answer changes.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service;

import com.drabenex.preguntados.economyv2.domain.model.Currency;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;

import io.reactivex.functions.Predicate;

final class SurvivalEconomyService$RightAnswerEventFilter<T> implements Predicate<EconomyEvent> {
    public static final SurvivalEconomyService$RightAnswerEventFilter INSTANCE = new SurvivalEconomyService$RightAnswerEventFilter();

    @Override
    public final boolean test(EconomyEvent it) {
        // Enum constants are singletons, so identity comparison is enough.
        return it.getCurrencyType() == Currency.Type.RIGHT_ANSWER;
    }
}
