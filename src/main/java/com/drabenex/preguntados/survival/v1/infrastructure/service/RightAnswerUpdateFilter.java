/*
 * An RxJava Predicate that passes an economy event only when its currency type is RIGHT_ANSWER and
 * drops every other currency.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service;

import com.drabenex.preguntados.economyv2.domain.model.Currency;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;

import io.reactivex.functions.Predicate;

/**
 * Keeps only the economy changes of the right answers.
 */
final class RightAnswerUpdateFilter implements Predicate<EconomyEvent> {
    static final RightAnswerUpdateFilter INSTANCE = new RightAnswerUpdateFilter();

    @Override
    public boolean test(EconomyEvent event) {
        // Enum constants are singletons, so comparing them by identity is exact.
        return event.getCurrencyType() == Currency.Type.RIGHT_ANSWER;
    }
}
