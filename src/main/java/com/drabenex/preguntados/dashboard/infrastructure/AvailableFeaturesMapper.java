/*
 * Pulls the list of available features out of each FeatureStatusEvent, giving a stream mapper that
 * turns status events into plain feature lists through the shared INSTANCE.
 */
package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;

import io.reactivex.functions.Function;

import java.util.List;

final class AvailableFeaturesMapper<T, R> implements Function {
    public static final AvailableFeaturesMapper INSTANCE;

    public final List<Feature> apply(FeatureStatusEvent it) {
        return it.getAvailableFeatures();
    }

    @Override
    public Object apply(Object o) {
        return apply((FeatureStatusEvent) o);
    }

    static {
        AvailableFeaturesMapper mapper = new AvailableFeaturesMapper();
        INSTANCE = mapper;
    }
}
