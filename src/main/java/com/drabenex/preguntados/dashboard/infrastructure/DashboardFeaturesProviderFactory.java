package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.dashboard.di.FeaturesProvider;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;

import j.a.t;

import l.f0.d.m_2;

public final class DashboardFeaturesProviderFactory {
    public static final FeaturesProvider provide() {
        // Each provide() maps the same cached stream kept in features, keeping only the available
        // features.
        t availableFeatures = features.map(FeatureStatusMapper.INSTANCE);
        m_2.a(availableFeatures, "features.map {\n         …ailableFeatures\n        }");
        return new DashboardFeaturesProvider(availableFeatures);
    }

    public static final DashboardFeaturesProviderFactory INSTANCE;
    private static final t<FeatureStatusEvent> features;

    private DashboardFeaturesProviderFactory() {
    }

    static {
        DashboardFeaturesProviderFactory factory = new DashboardFeaturesProviderFactory();
        INSTANCE = factory;
        t<FeatureStatusEvent> cachedFeatures = FeaturesServiceFactory.create().getCachedFeatureStatusObservable();
        features = cachedFeatures;
    }
}
