/*
 * Turns an economy event into a CreditsEvent holding the event's current amount; the factory
 * applies it after filtering credits increases.
 */
package com.drabenex.preguntados.core.infrastructure.credits.factory;

import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;

import io.reactivex.functions.Function;

final class CreditsEventMapper<T, R> implements Function {
    public static final CreditsEventMapper INSTANCE = new CreditsEventMapper();

    public final CreditsEvent apply(EconomyEvent economyEvent) {
        return new CreditsEvent((int) economyEvent.getCurrentAmount());
    }

    // Untyped entry point of the mapper interface
    @Override
    public Object apply(Object o) {
        // The argument is cast, so any object that is not an EconomyEvent fails with a
        // ClassCastException.
        return apply((EconomyEvent) o);
    }
}
