/*
 * Builds the dashboard features provider from a feature status stream that is fetched once, when
 * the class loads, and shared by every provider made here. provide maps each status event to its
 * list of available features and wraps the resulting stream.
 */
package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.dashboard.di.FeaturesProvider;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardFeaturesProviderFactory {
    public static final FeaturesProvider provide() {
        // The mapping is lazy: nothing flows from the cached stream until the provider's stream is
        // subscribed.
        Observable availableFeatures = features.map(FeatureStatusMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(availableFeatures, "features.map {\n         …ailableFeatures\n        }");
        return new DashboardFeaturesProvider(availableFeatures);
    }

    public static final DashboardFeaturesProviderFactory INSTANCE;
    private static final Observable<FeatureStatusEvent> features;

    private DashboardFeaturesProviderFactory() {
    }

    static {
        DashboardFeaturesProviderFactory factory = new DashboardFeaturesProviderFactory();
        INSTANCE = factory;
        // Runs during class initialization, so FeaturesServiceFactory.create is called only once,
        // however often provide is called.
        Observable<FeatureStatusEvent> cachedFeatures = FeaturesServiceFactory.create().getCachedFeatureStatusObservable();
        features = cachedFeatures;
    }
}
