/*
 * Deletes the stored roulette through the owning CollectBonusAction's repository, then emits the
 * same bonus unchanged.
 */
package com.drabenex.preguntados.roulette.domain.action;

import com.drabenex.preguntados.roulette.domain.model.Bonus;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Removes the collected roulette from the repository, then hands the bonus on.
 */
final class DeleteRouletteFunction implements Function<Bonus, SingleSource<Bonus>> {
    private final CollectBonusAction action;

    DeleteRouletteFunction(CollectBonusAction action) {
        this.action = action;
    }

    @Override
    public SingleSource<Bonus> apply(Bonus bonus) {
        // andThen waits for the delete to complete; if the delete fails, the Single errors and the
        // bonus is not emitted.
        return action.rouletteRepository.delete().andThen(Single.just(bonus));
    }
}
