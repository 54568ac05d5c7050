/*
 * Wraps the list from GetFeatures in a FeatureStatusEvent for requestFeatures, before any toggle
 * filtering; a null list is rejected.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.event;

import com.drabenex.preguntados.features.core.domain.Feature;

import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class RequestStatusMapper implements Function<List<Feature>, FeatureStatusEvent> {
	public static final RequestStatusMapper INSTANCE = new RequestStatusMapper();

	@Override
	public final FeatureStatusEvent apply(List<Feature> list) {
		Intrinsics.checkParameterIsNotNull(list, "it");
		return new FeatureStatusEvent(list);
	}
}
