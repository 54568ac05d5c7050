/*
 * Builds the events feature's objects by hand. A FeaturesProvider is stored through the static
 * setter. provideFindEventsAction combines a lazily created FeatureToEventsRepository with an
 * ApplicationEventsNotifier bound to the shared event bus. The repository is made on the first
 * getAdapterRepository call, when the lazy delegate runs EventsModule$AdapterRepositoryFactory;
 * that factory calls back into createAdapterRepository, which reads the stored provider. So
 * setEventsRepository must run before the first action is provided, and a provider set after the
 * repository exists never reaches it.
 */
package com.drabenex.preguntados.events.di;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.events.domain.action.FindEventsAction;
import com.drabenex.preguntados.events.domain.repository.EventsRepository;
import com.drabenex.preguntados.events.domain.service.EventsNotifier;
import com.drabenex.preguntados.events.infrastructure.ApplicationEventsNotifier;
import com.drabenex.preguntados.events.infrastructure.FeatureToEventsRepository;
import com.drabenex.preguntados.events.presentation.mapper.EventMapper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class EventsModule {

    static final /* synthetic */ KProperty[] delegatedProperties;
    public static final EventsModule INSTANCE;
    private static FeaturesProvider featuresProvider;

    private static final Lazy adapterRepositoryDelegate;

    static {
        // Describes the delegated adapterRepository property by name and getter signature;
        // getAdapterRepository reads it from delegatedProperties[0].
        PropertyReference1Impl adapterRepositoryProperty = new PropertyReference1Impl(Reflection.a(EventsModule.class), "adapterRepository",
                "getAdapterRepository()Lcom/drabenex/preguntados/events/infrastructure/FeatureToEventsRepository;");
        Reflection.property1(adapterRepositoryProperty);
        delegatedProperties = new KProperty[]{adapterRepositoryProperty};
        // INSTANCE is assigned before the delegate, and the factory only reaches it through
        // INSTANCE when the value is first read.
        INSTANCE = new EventsModule();
        adapterRepositoryDelegate = LazyKt.lazy(EventsModule$AdapterRepositoryFactory.INSTANCE);
    }

    private EventsModule() {
    }

    private final EventsRepository getEventsRepository() {
        return getAdapterRepository();
    }

    final FeatureToEventsRepository createAdapterRepository() {
        return new FeatureToEventsRepository(getFeaturesProvider());
    }

    private final FeaturesProvider getFeaturesProvider() {
        FeaturesProvider provider = featuresProvider;
        // Reached when setEventsRepository was never called; the method ends by throwing, so no
        // repository is built without a provider.
        if (provider == null) {
            Intrinsics.d("featuresProvider");
            throw null;
        }

        return provider;
    }

    /**
     * Only stores the provider that later repository creation reads; it builds nothing itself.
     */
    public static final void setEventsRepository(FeaturesProvider featuresProvider) {
        Intrinsics.b(featuresProvider, "featuresProvider");
        EventsModule.featuresProvider = featuresProvider;
    }

    public final EventMapper provideEventMapper$events_release() {
        EventMapper mapper = new EventMapper();
        return mapper;
    }

    public final EventsNotifier provideEventNotifier$events_release() {
        // Each call makes a new notifier, but every notifier publishes to the single bus held by
        // EventBusModule.
        EventsNotifier notifier = new ApplicationEventsNotifier(EventBusModule.INSTANCE.getEventBus());
        return notifier;
    }

    public final FindEventsAction provideFindEventsAction$events_release() {
        FindEventsAction action = new FindEventsAction(this.getEventsRepository(), this.provideEventNotifier$events_release());
        return action;
    }

    private final FeatureToEventsRepository getAdapterRepository() {
        Lazy delegate = adapterRepositoryDelegate;
        KProperty property = delegatedProperties[0];
        // Only the first call runs the factory; later calls return that same repository.
        return (FeatureToEventsRepository) delegate.getValue();
    }
}
