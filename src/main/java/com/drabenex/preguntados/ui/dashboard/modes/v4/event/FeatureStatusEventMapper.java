/*
 * Wraps a whole list of Feature objects into one FeatureStatusEvent for use as an RxJava mapping
 * step, passing the list straight to the event's constructor.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.event;

import com.drabenex.preguntados.features.core.domain.Feature;

import io.reactivex.functions.Function;

import java.util.List;

final class FeatureStatusEventMapper implements Function<List<Feature>, FeatureStatusEvent> {
    public static final FeatureStatusEventMapper INSTANCE = new FeatureStatusEventMapper();

    @Override
    public FeatureStatusEvent apply(List<Feature> it) {
        return new FeatureStatusEvent(it);
    }
}
