package com.drabenex.preguntados.core.infrastructure.credits;

import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns an Economy event into Credits holding the event's current amount cast to int. One shared
 * INSTANCE serves observe().
 */
final class CreditsMapper<T, R> implements Function {
    public static final CreditsMapper INSTANCE=new CreditsMapper();

    public final Credits apply(EconomyEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new Credits((int) it.getCurrentAmount());
    }

    @Override
    public Object apply(Object event) {
        return apply((EconomyEvent) event);
    }
}
