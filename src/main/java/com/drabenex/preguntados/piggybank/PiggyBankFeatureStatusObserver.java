/*
 * Turns a stream of feature status events into a stream of piggy bank access point badges. Each
 * event is first gated on the user having finished a classic game turn, checked at the moment the
 * event arrives. If it passes, the event's available features are searched for the first piggy
 * bank feature and the result goes to PiggyBankFeatureMapper. Only events that yield a present
 * badge are passed on, unwrapped from their Optional.
 */
package com.drabenex.preguntados.piggybank;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.drabenex.piggybank.core.AccessPointBadge;
import com.drabenex.preguntados.core.services.user.events.GameUserEvents;
import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

/**
 * Emits a piggy bank access point badge for each feature status event that has a piggy bank
 * feature, but only after the user has
 * finished a classic game turn.
 */
public final class PiggyBankFeatureStatusObserver {

    private final Observable<FeatureStatusEvent> featuresObservable;
    private final GameUserEvents gameUserEvents;

    public PiggyBankFeatureStatusObserver(Observable<FeatureStatusEvent> featuresObservable, GameUserEvents gameUserEvents) {
        this.featuresObservable = featuresObservable;
        this.gameUserEvents = gameUserEvents;
    }

    /**
     * Returns the first feature, in list order, that passes PiggyBankFeaturePredicate, or an empty
     * Optional when none does, including for an empty list.
     */
    private final Optional<Feature> findPiggyBankFeature(List<Feature> list) {
        return Stream.of(list).filter(PiggyBankFeaturePredicate.INSTANCE).findFirst();
    }

    /**
     * Each call builds a new chain but subscribes to nothing, so the filtering and mapping run
     * only once a caller subscribes to the returned Observable.
     */
    public final Observable<AccessPointBadge> subscribe() {
        Observable<AccessPointBadge> accessPointBadges = featuresObservable
            .filter(new Predicate<FeatureStatusEvent>() {
                @Override
                public final boolean test(FeatureStatusEvent it) {
                    // The event itself is ignored; the gate reads gameUserEvents as each event
                    // arrives, so events that come before a finished turn are dropped, not held
                    // back until later.
                    return gameUserEvents.hasUserFinishedAClassicGameTurn();
                }
            })
            .map(new Function<FeatureStatusEvent, Optional<AccessPointBadge>>() {
                @Override
                public final Optional<AccessPointBadge> apply(FeatureStatusEvent it) {
                    // The event's full feature list is searched each time, so a later event
                    // without a piggy bank feature yields no badge even if an earlier one did.
                    return PiggyBankFeatureMapper.from(findPiggyBankFeature(it.getAvailableFeatures()));
                }
            }).filter(new Predicate<Optional<AccessPointBadge>>() {
                @Override
                public final boolean test(Optional<AccessPointBadge> it) {
                    // Drops events whose mapping gave no badge, so the map below only ever sees
                    // present values.
                    return it.isPresent();
                }
            }).map(new Function<Optional<AccessPointBadge>, AccessPointBadge>() {
                @Override
                public final AccessPointBadge apply(Optional<AccessPointBadge> it) {
                    return resolveBadge(it);
                }
            });
        return accessPointBadges;
    }

    // Yields null when no piggy bank feature is available.
    private AccessPointBadge resolveBadge(Optional<AccessPointBadge> badge) {
        return badge.orElse((AccessPointBadge) null);
    }
}
