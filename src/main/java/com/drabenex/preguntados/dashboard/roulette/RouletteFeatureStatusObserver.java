package com.drabenex.preguntados.dashboard.roulette;

import com.drabenex.preguntados.dashboard.roulette.domain.model.DisabledRouletteFeature;
import com.drabenex.preguntados.dashboard.roulette.domain.model.EnabledRouletteFeature;
import com.drabenex.preguntados.dashboard.roulette.domain.model.RouletteFeature;
import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.roulette.domain.model.Roulette;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;

import e.b.s;

import g.a.i_2;
import g.e.b.m;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each feature-status event into exactly one RouletteFeature.
 */
public final class RouletteFeatureStatusObserver {

    private final s<FeatureStatusEvent> featuresObservable;

    public RouletteFeatureStatusObserver(s<FeatureStatusEvent> featuresObservable) {
        m.b(featuresObservable, "featuresObservable");

        this.featuresObservable = featuresObservable;
    }

    public final s<RouletteFeature> observable() {
        // An exception thrown while mapping an event ends this stream.
        s<RouletteFeature> map = this.featuresObservable.map(event -> toRouletteFeature(event.getAvailableFeatures()));
        m.a((Object)map, "featuresObservable\n     \u2026m(it.availableFeatures) }");
        return map;
    }

    /**
     * Keeps only bonus-roulette features and parses each one's data. Only the first parsed
     * roulette is used, so a parse failure in any later entry still throws. An empty result yields
     * DisabledRouletteFeature.INSTANCE.
     */
    final RouletteFeature toRouletteFeature(List<Feature> availableFeatures) {
        RouletteFeature rouletteFeature;
        ArrayList bonusRouletteFeatures = new ArrayList();
        for (Object feature : availableFeatures) {
            if (((Feature)feature).isBonusRoulette()) {
                bonusRouletteFeatures.add(feature);
            }
        }

        ArrayList list2 = new ArrayList(i_2.a(((Iterable)bonusRouletteFeatures), 10));
        for (Object feature : ((Iterable)bonusRouletteFeatures)) {
            list2.add(RouletteFeatureStatusObserverKt.toRoulette(((Feature)feature).getData()));
        }

        ArrayList listReward = new ArrayList(i_2.a(((Iterable)list2), 10));
        for (Object roulette : ((Iterable)list2)) {
            listReward.add(new EnabledRouletteFeature(((Roulette)roulette)));
        }

        EnabledRouletteFeature firstFeature = (EnabledRouletteFeature) i_2.e(listReward);

        if (firstFeature == null) {
            rouletteFeature = DisabledRouletteFeature.INSTANCE;
        } else {
            rouletteFeature = firstFeature;
        }

        return rouletteFeature;
    }
}
