package com.drabenex.preguntados.ui.dashboard.modes.v4.event;

import com.drabenex.preguntados.features.core.domain.Feature;

import java.util.List;

import k.a.l0.n_2;

import m.f0.d.m_2;

/**
 * Wraps the raw list fetched by requestFeatures.
 */
final class RequestStatusMapper implements n_2<List<Feature>, FeatureStatusEvent> {
	public static final RequestStatusMapper INSTANCE = new RequestStatusMapper();

	@Override
	public final FeatureStatusEvent apply(List<Feature> list) {
		m_2.c(list, "it");
		return new FeatureStatusEvent(list);
	}
}
