package com.drabenex.preguntados.roulette.domain.action;

import com.drabenex.preguntados.roulette.domain.model.Bonus;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Credits the collected bonus to the player's economy, then hands the bonus on.
 */
final class CreditBonusFunction implements Function<Bonus, SingleSource<Bonus>> {
    private final CollectBonusAction action;

    CreditBonusFunction(CollectBonusAction action) {
        this.action = action;
    }

    @Override
    public SingleSource<Bonus> apply(Bonus bonus) {
        return action.economyService.creditBonus(bonus).andThen(Single.just(bonus));
    }
}
