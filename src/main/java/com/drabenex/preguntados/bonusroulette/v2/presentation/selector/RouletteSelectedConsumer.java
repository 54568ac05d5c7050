/*
 * Consumer for a found BonusRoulette. It wraps the roulette in a ShowRouletteAction and passes
 * that to doIfViewIsActive, so the roulette is shown only while the view is active and is dropped
 * otherwise.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.selector;

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;

import com.annimon.stream.function.Consumer;

final class RouletteSelectedConsumer<T> implements Consumer<BonusRoulette> {

    final BonusRouletteSelectorPresenter presenter;

    @Override
    public final void accept(BonusRoulette item) {
        presenter.doIfViewIsActive(new ShowRouletteAction(this, item));
    }

    RouletteSelectedConsumer(BonusRouletteSelectorPresenter bonusRouletteSelectorPresenter) {
        this.presenter = bonusRouletteSelectorPresenter;
    }
}
