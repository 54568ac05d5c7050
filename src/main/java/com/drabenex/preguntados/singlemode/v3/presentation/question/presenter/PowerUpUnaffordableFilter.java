/*
 * Predicate over coin balances that keeps only those that cannot pay the given power-up's price,
 * by negating the presenter's canPayForPowerUp.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

import io.reactivex.functions.Predicate;

import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;

final class PowerUpUnaffordableFilter<T> implements Predicate {
    final SingleModeQuestionPresenterV2 presenter;
    final PowerUp powerUp;

    @Override
    public final boolean test(Object it) {
        return cannotAffordPowerUp((Coins) it);
    }

    public final boolean cannotAffordPowerUp(Coins coins) {
        // A balance that can pay yields false, so it is filtered out and the coins mini shop is
        // not flagged.
        return !presenter.canPayForPowerUp(powerUp, coins);
    }

    PowerUpUnaffordableFilter(SingleModeQuestionPresenterV2 presenter, PowerUp powerUp) {
        this.presenter = presenter;
        this.powerUp = powerUp;
    }
}
