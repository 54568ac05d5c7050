/*
 * Shared, stateless RxJava mapping function that turns an economy event into its current amount.
 * The raw apply casts its argument to EconomyEvent, so any other input type throws
 * ClassCastException.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.fragments.free.viewmodel;

import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;

import io.reactivex.functions.Function;

final class CurrentAmountMapper<T, R> implements Function<T, R> {
    public static final CurrentAmountMapper INSTANCE = new CurrentAmountMapper();

    public final long toCurrentAmount(EconomyEvent it) {
        return it.getCurrentAmount();
    }

    @Override
    public Object apply(Object value) {
        return this.toCurrentAmount((EconomyEvent) value);
    }

    CurrentAmountMapper() {
    }
}
