/*
 * Wraps a feature list in a new FeatureStatusEvent. FeaturesService applies it after filtering the
 * cached list by toggles, and a null list is rejected.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.event;

import com.drabenex.preguntados.features.core.domain.Feature;

import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ClassicTournamentStatusMapper implements Function<List<Feature>, FeatureStatusEvent> {
	public static final ClassicTournamentStatusMapper INSTANCE = new ClassicTournamentStatusMapper();

	@Override
	public final FeatureStatusEvent apply(List<Feature> list) {
		Intrinsics.checkParameterIsNotNull(list, "it");
		return new FeatureStatusEvent(list);
	}
}
