package com.drabenex.preguntados.roulette.domain.action;

import com.drabenex.preguntados.roulette.domain.model.Bonus;

import io.reactivex.functions.Consumer;

/**
 * Once the bonus is collected, the video reward observer stops watching for rewarded videos.
 */
final class StopWatchingConsumer implements Consumer<Bonus> {
    private final CollectBonusAction action;

    StopWatchingConsumer(CollectBonusAction action) {
        this.action = action;
    }

    @Override
    public void accept(Bonus bonus) {
        action.rouletteVideoRewardObserver.stopWatching();
    }
}
