/*
 * Turns each feature-status event into a roulette state. The first available bonus-roulette
 * feature becomes an EnabledRouletteFeature holding its parsed Roulette. If there is no such
 * feature, the event becomes the shared DisabledRouletteFeature. The mapping runs inside the Rx
 * map, once per upstream event, on the thread that emits it.
 */
package com.drabenex.preguntados.dashboard.roulette;

import com.drabenex.preguntados.dashboard.roulette.domain.model.DisabledRouletteFeature;
import com.drabenex.preguntados.dashboard.roulette.domain.model.EnabledRouletteFeature;
import com.drabenex.preguntados.dashboard.roulette.domain.model.RouletteFeature;
import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.roulette.domain.model.Roulette;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;

import io.reactivex.Observable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RouletteFeatureStatusObserver {

    private final Observable<FeatureStatusEvent> featuresObservable;

    public RouletteFeatureStatusObserver(Observable<FeatureStatusEvent> featuresObservable) {
        Intrinsics.checkParameterIsNotNull(featuresObservable, "featuresObservable");

        this.featuresObservable = featuresObservable;
    }

    public final Observable<RouletteFeature> observable() {
        // If parsing a feature's data throws, the returned stream ends with onError instead of
        // emitting a state.
        Observable<RouletteFeature> map = this.featuresObservable.map(event -> toRouletteFeature(event.getAvailableFeatures()));
        Intrinsics.checkExpressionValueIsNotNull((Object)map, "featuresObservable\n     \u2026m(it.availableFeatures) }");
        return map;
    }

    /**
     * Every bonus-roulette feature is parsed and wrapped, not only the first, so a malformed later
     * entry still fails the whole call. For example, features [A, bonus B, bonus C] yield
     * Enabled(B), and [A] alone yields Disabled.
     */
    final RouletteFeature toRouletteFeature(List<Feature> availableFeatures) {
        RouletteFeature rouletteFeature;
        ArrayList bonusRouletteFeatures = new ArrayList();
        for (Object feature : availableFeatures) {
            if (((Feature)feature).isBonusRoulette()) {
                bonusRouletteFeatures.add(feature);
            }
        }

        // The capacity is the source size when the source is a collection, and 10 otherwise.
        ArrayList roulettes = new ArrayList(CollectionsKt.collectionSizeOrDefault(((Iterable)bonusRouletteFeatures), 10));
        for (Object feature : ((Iterable)bonusRouletteFeatures)) {
            roulettes.add(RouletteFeatureStatusObserverKt.toRoulette(((Feature)feature).getData()));
        }

        ArrayList listReward = new ArrayList(CollectionsKt.collectionSizeOrDefault(((Iterable)roulettes), 10));
        for (Object roulette : ((Iterable)roulettes)) {
            listReward.add(new EnabledRouletteFeature(((Roulette)roulette)));
        }

        // Order from availableFeatures is kept through both loops, so the earliest bonus roulette
        // wins.
        EnabledRouletteFeature firstFeature = (EnabledRouletteFeature) CollectionsKt.firstOrNull(listReward);

        if (firstFeature == null) {
            rouletteFeature = DisabledRouletteFeature.INSTANCE;
        } else {
            rouletteFeature = firstFeature;
        }

        return rouletteFeature;
    }
}
