/*
 * Passes only economy events whose type is INCREASE; the factory uses the shared instance to drop
 * every other event type from the credits stream.
 */
package com.drabenex.preguntados.core.infrastructure.credits.factory;

import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EventType;

import io.reactivex.functions.Predicate;

final class CreditsIncreaseFilter<T> implements Predicate<EconomyEvent> {

    public static final CreditsIncreaseFilter INSTANCE = new CreditsIncreaseFilter();

    @Override
    public final boolean test(EconomyEvent economyEvent) {
        return economyEvent.getEventType() == EventType.INCREASE;
    }
}
