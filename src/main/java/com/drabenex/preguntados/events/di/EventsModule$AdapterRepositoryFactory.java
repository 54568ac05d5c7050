/*
 * A shared no-argument function object that EventsModule passes to LazyKt.lazy as its initializer.
 * Each invoke asks EventsModule to build a new FeatureToEventsRepository. The lazy wrapper keeps
 * the first result it gets.
 */
package com.drabenex.preguntados.events.di;

import com.drabenex.preguntados.events.infrastructure.FeatureToEventsRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EventsModule$AdapterRepositoryFactory extends Lambda<FeatureToEventsRepository> implements Function0<FeatureToEventsRepository> {
    public static final com.drabenex.preguntados.events.di.EventsModule$AdapterRepositoryFactory INSTANCE = new com.drabenex.preguntados.events.di.EventsModule$AdapterRepositoryFactory();

    @Override
    public final FeatureToEventsRepository invoke() {
        // This reaches createAdapterRepository, which fails if no FeaturesProvider has been set on
        // EventsModule yet.
        FeatureToEventsRepository repository = EventsModule.INSTANCE.createAdapterRepository();
        return repository;
    }

    EventsModule$AdapterRepositoryFactory() {
        // The 0 is the function's arity, matching Function0.
        super(0);
    }
}
