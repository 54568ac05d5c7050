/*
 * Keeps only the features whose places contain the exact string "events", in input order. An empty
 * input, or one with no match, yields an empty list. FeatureToEventsRepository uses the shared
 * instance, which holds no state, as the first step of its stream.
 */
package com.drabenex.preguntados.events.infrastructure;

import com.drabenex.preguntados.events.di.FeatureData;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class EventsPlacesFilter implements Function<List<FeatureData>, List<FeatureData>> {

    public static final EventsPlacesFilter INSTANCE = new EventsPlacesFilter();

    public final List<FeatureData> apply(List<FeatureData> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Collection eventFeatures = new ArrayList();

        for(Object feature : it) {
            if (((FeatureData)feature).getPlaces().contains("events")) {
                eventFeatures.add(feature);
            }
        }

        return (List)eventFeatures;
    }
}
