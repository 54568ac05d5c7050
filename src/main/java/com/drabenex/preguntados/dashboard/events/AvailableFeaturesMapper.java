/*
 * First mapping step of the feature stream: it pulls the list of available features out of each
 * status event. A single shared instance is used in EventsFeaturesProvider's observable chain.
 */
package com.drabenex.preguntados.dashboard.events;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class AvailableFeaturesMapper implements Function<FeatureStatusEvent, List<Feature>> {
    public static final AvailableFeaturesMapper INSTANCE = new AvailableFeaturesMapper();

    AvailableFeaturesMapper() {
    }

    @Override
    public final List<Feature> apply(FeatureStatusEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getAvailableFeatures();
    }
}
