/*
 * Turns the feature service's cached status stream into lists of FeatureData for the events
 * module. Each event goes through AvailableFeaturesMapper and then FeatureDataMapper. The
 * no-argument constructor falls back to a service built by FeaturesServiceFactory.
 */
package com.drabenex.preguntados.dashboard.events;

import com.drabenex.preguntados.events.di.FeatureData;
import com.drabenex.preguntados.events.di.FeaturesProvider;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesService;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventsFeaturesProvider implements FeaturesProvider {
    private final FeaturesService featuresService;

    // Bit 0 of the mask set: use the default FeaturesService instead of the given one
    public EventsFeaturesProvider(FeaturesService service, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? FeaturesServiceFactory.create() : service);
    }

    @Override
    public Observable<List<FeatureData>> observe() {
        // Runs once for each cached status emission: event, then feature list, then FeatureData
        // list.
        Observable<List<FeatureData>> map = this.featuresService.getCachedFeatureStatusObservable().map(AvailableFeaturesMapper.INSTANCE).map(FeatureDataMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map, "featuresService.cachedFe\u2026 { it.toFeatureData() } }");
        return map;
    }

    public EventsFeaturesProvider(FeaturesService featuresService) {
        Intrinsics.checkParameterIsNotNull(featuresService, "featuresService");
        this.featuresService = featuresService;
    }

    public EventsFeaturesProvider() {
        // Passes null together with mask 1, so the masked constructor ignores the null and uses
        // the factory service.
        this(null, 1, null);
    }
}
