/*
 * Implements the events repository on top of the features provider. Each emitted feature list is
 * first narrowed to features placed in "events". It is then narrowed again to those that pass
 * FeatureDataKt.isValid, and each remaining feature becomes an Event through
 * FeatureDataKt.toEvent. Input order is kept at every stage, and each provider emission yields
 * exactly one event list, which may be empty.
 */
package com.drabenex.preguntados.events.infrastructure;

import com.drabenex.preguntados.events.di.FeatureData;
import com.drabenex.preguntados.events.di.FeatureDataKt;
import com.drabenex.preguntados.events.di.FeaturesProvider;
import com.drabenex.preguntados.events.domain.model.Event;
import com.drabenex.preguntados.events.domain.repository.EventsRepository;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FeatureToEventsRepository implements EventsRepository {

    private final FeaturesProvider featuresProvider;

    public FeatureToEventsRepository(FeaturesProvider featuresProvider) {
        Intrinsics.checkParameterIsNotNull(featuresProvider, "featuresProvider");
        this.featuresProvider = featuresProvider;
    }

    @Override
    public Observable<List<Event>> findAll() {
        // The place filter runs before the validity check, so isValid is only called for features
        // already placed in "events".
        Observable<List<Event>> map = this.featuresProvider.observe().map(EventsPlacesFilter.INSTANCE).map(new Function<List<FeatureData>, List<Event>>() {
            @Override
            public List<Event> apply(List<FeatureData> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return FeatureToEventsRepository.this.toEventsList(it);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(map, "featuresProvider.observe\u2026.map { toEventsList(it) }");
        return map;
    }

    /**
     * Works in two passes: it collects the valid features, then maps each one to an Event, so
     * toEvent never sees an invalid feature.
     */
    private List<Event> toEventsList(List<FeatureData> features) {
        Collection validFeatures = new ArrayList();
        for (Object feature : features) {
            if (FeatureDataKt.isValid((FeatureData) feature)) {
                validFeatures.add(feature);
            }
        }
        Iterable validIterable = (List) validFeatures;
        // validIterable is a List, so its size becomes the initial capacity; the fallback of 10
        // applies only to iterables that are not collections.
        Collection events = new ArrayList(CollectionsKt.collectionSizeOrDefault(validIterable, 10));
        for (Object item : validIterable) {
            FeatureData it = (FeatureData) item;
            events.add(FeatureDataKt.toEvent(it));
        }
        return (List) events;
    }
}
