/*
 * Mapping function that turns an EconomyEvent into its current amount as a Long. WelcomeViewModel
 * uses its single stateless instance after non-credit events have already been filtered out.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.viewmodel;

import com.drabenex.preguntados.economy.domain.notifier.event.EconomyEvent;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
final class CreditsAmountMapper<T, R> implements Function {
    public static final CreditsAmountMapper INSTANCE = new CreditsAmountMapper();

    CreditsAmountMapper() {
    }

    public final long currentAmount(EconomyEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getCurrentAmount();
    }

    @Override
    public Object apply(Object economyEvent) {
        return Long.valueOf(currentAmount((EconomyEvent) economyEvent));
    }
}
