/*
 * A shared Function0 with no state of its own. On each invoke it builds a new
 * RouletteVideoRewardObserver, wired to the app-wide VideoRewardEventNotifier and to a
 * SetRouletteAsReadyAction over the in-memory roulette repository singleton.
 */
package com.drabenex.preguntados.roulette;

import com.drabenex.ads.videoreward.VideoRewardEventNotifier;
import com.drabenex.preguntados.roulette.domain.action.SetRouletteAsReadyAction;
import com.drabenex.preguntados.roulette.infrastructure.repository.InMemoryRouletteRepository;
import com.drabenex.preguntados.roulette.infrastructure.service.RouletteVideoRewardObserver;

import kotlin.jvm.functions.Function0;

/**
 * Builds the module's observer: rewarded videos of the app's notifier mark the stored roulette ready.
 */
final class RouletteVideoRewardObserverProvider implements Function0<RouletteVideoRewardObserver> {
    static final RouletteVideoRewardObserverProvider INSTANCE = new RouletteVideoRewardObserverProvider();

    @Override
    public RouletteVideoRewardObserver invoke() {
        // Each call returns a separate observer, but all of them share the same notifier and
        // repository instances.
        return new RouletteVideoRewardObserver(VideoRewardEventNotifier.INSTANCE,
                new SetRouletteAsReadyAction(InMemoryRouletteRepository.INSTANCE));
    }
}
