/*
 * Loads the features from the repository and replaces the notification counts of the modes that
 * keep their counts on the device. execute maps the repository's Single through
 * withLocalNotifications. That method walks the list and asks localNotificationCount about each
 * feature. A non-null count gives a copy with only the count replaced; a null keeps the original
 * object. The five local sources are only consulted inside the map, so their counts are read when
 * the list arrives, not when execute is called.
 */
package com.drabenex.preguntados.features.core.action;

import com.drabenex.preguntados.features.core.domain.ElreRioEvents;
import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.features.core.domain.LadderEvents;
import com.drabenex.preguntados.features.core.domain.SurvivalEvents;
import com.drabenex.preguntados.features.core.domain.TriviaTopicsEvents;
import com.drabenex.preguntados.features.core.domain.TugOfWarNotificationCounter;
import com.drabenex.preguntados.features.core.domain.repository.FeaturesRepository;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * Reads the features from the repository and gives the game modes that count their notifications
 * on the device (survival, trivia topics, pic duel, ladder, tug of war) the count of their own
 * events in place of the server's.
 */
public final class GetFeatures {

    private final FeaturesRepository repository;
    private final SurvivalEvents survivalEvents;
    private final TriviaTopicsEvents triviaTopicsEvents;
    private final ElreRioEvents elreRioEvents;
    private final LadderEvents ladderEvents;
    private final TugOfWarNotificationCounter tugOfWarNotificationCounter;

    public GetFeatures(FeaturesRepository repository, SurvivalEvents survivalEvents,
                       TriviaTopicsEvents triviaTopicsEvents, ElreRioEvents elreRioEvents,
                       LadderEvents ladderEvents, TugOfWarNotificationCounter tugOfWarNotificationCounter) {
        this.repository = repository;
        this.survivalEvents = survivalEvents;
        this.triviaTopicsEvents = triviaTopicsEvents;
        this.elreRioEvents = elreRioEvents;
        this.ladderEvents = ladderEvents;
        this.tugOfWarNotificationCounter = tugOfWarNotificationCounter;
    }

    public Single<List<Feature>> execute() {
        return repository.findAll().map(this::withLocalNotifications);
    }

    private List<Feature> withLocalNotifications(List<Feature> features) {
        // The result is sized to the input and filled in the same order, so positions match the
        // repository's list. An empty list gives an empty result.
        List<Feature> result = new ArrayList<>(features.size());
        for (Feature feature : features) {
            Integer count = localNotificationCount(feature);
            // copy passes every other field back unchanged, so only the count differs. For
            // example, a survival feature sent with 0 whose local source reports 3 comes out with
            // 3.
            result.add(count == null ? feature : feature.copy(feature.getName(), count,
                    feature.getRemainingSeconds(), feature.getPlaces(), feature.getRewards(),
                    feature.getData(), feature.getProgress()));
        }
        return result;
    }

    /**
     * Null when the feature's count comes from the server.
     */
    private Integer localNotificationCount(Feature feature) {
        // The checks run in this order and the first match wins. A feature that answers true to
        // more than one check gets the earlier source's count.
        if (feature.isSurvival()) {
            return survivalEvents.calculateNotificationCount();
        }
        if (feature.isTopicsV3() || feature.isTopicsV4()) {
            return triviaTopicsEvents.calculateNotificationCount();
        }
        if (feature.isElreRioV1()) {
            return elreRioEvents.calculateNotificationCount();
        }
        if (feature.isLadderV1()) {
            return ladderEvents.calculateNotificationCount();
        }
        if (feature.isTugOfWar()) {
            return tugOfWarNotificationCounter.calculate();
        }
        return null;
    }
}
