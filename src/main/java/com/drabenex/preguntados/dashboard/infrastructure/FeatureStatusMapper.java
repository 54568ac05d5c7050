/*
 * Pulls the list of available features out of a feature status event; the shared instance is what
 * the dashboard factory maps its status stream through.
 */
package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class FeatureStatusMapper<T, R> implements Function<FeatureStatusEvent, List<Feature>> {
    public static final FeatureStatusMapper INSTANCE = new FeatureStatusMapper();

    FeatureStatusMapper() {

    }

    @Override
    public final List<Feature> apply( FeatureStatusEvent it) {
        // A null event throws here instead of passing null on.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getAvailableFeatures();
    }
}
