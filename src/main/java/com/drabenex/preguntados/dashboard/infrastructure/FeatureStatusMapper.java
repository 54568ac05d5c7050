package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;

import j.a.l0.n_2;

import java.util.List;

import l.f0.d.m_2;

/**
 * Stateless shared mapper; each event yields its own list of available features, with no
 * filtering.
 */
final class FeatureStatusMapper<T, R> implements n_2<FeatureStatusEvent, List<Feature>> {
    public static final FeatureStatusMapper INSTANCE = new FeatureStatusMapper();

    FeatureStatusMapper() {

    }

    @Override
    public final List<Feature> apply( FeatureStatusEvent it) {
        m_2.b(it, "it");
        return it.getAvailableFeatures();
    }
}
