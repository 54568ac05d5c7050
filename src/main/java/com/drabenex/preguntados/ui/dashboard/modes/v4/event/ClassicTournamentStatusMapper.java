package com.drabenex.preguntados.ui.dashboard.modes.v4.event;

import com.drabenex.preguntados.features.core.domain.Feature;

import java.util.List;

import k.a.l0.n_2;

import m.f0.d.m_2;

/**
 * Wraps the filtered list. Unlike its name suggests, it is not specific to the classic tournament.
 */
final class ClassicTournamentStatusMapper implements n_2<List<Feature>, FeatureStatusEvent> {
	public static final ClassicTournamentStatusMapper INSTANCE = new ClassicTournamentStatusMapper();

	@Override
	public final FeatureStatusEvent apply(List<Feature> list) {
		m_2.c(list, "it");
		return new FeatureStatusEvent(list);
	}
}
