/*
 * Keeps only the features whose places include "events", as a stateless RxJava function that
 * callers share through one instance.
 */
package com.drabenex.preguntados.events.infrastructure;

import com.drabenex.preguntados.events.di.FeatureData;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

final class EventsFeatureFilter implements Function<List<FeatureData>, List<FeatureData>> {

    public static final EventsFeatureFilter INSTANCE = new EventsFeatureFilter();

    private EventsFeatureFilter() {
    }

    @Override
    public List<FeatureData> apply(List<FeatureData> list) {
        // Fills a new list in the input's order and leaves the input unchanged. An empty input
        // gives an empty list.
        List<FeatureData> eventFeatures = new ArrayList<>();
        for (FeatureData feature : list) {
            if (feature.getPlaces().contains("events")) {
                eventFeatures.add(feature);
            }
        }
        return eventFeatures;
    }
}
