package com.drabenex.preguntados.bonusroulette.v2.presentation.selector;

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;

import g.f0.c.a_2;
import g.f0.d.m;
import g.f0.d.n;
import g.y;

/**
 * Deferred action wrapping one roulette. It is run through doIfViewIsActive, so
 * showGameBonusRoulette never runs for an inactive view.
 */
final class ShowRouletteAction extends n implements a_2 {

        final RouletteSelectedConsumer consumer;
        final BonusRoulette item;

        @Override
        public Object invoke() {
            invoke_2();
            return y.a;
        }

        public final void invoke_2() {
            BonusRouletteSelectorPresenter presenter = consumer.presenter;
            BonusRoulette it = item;
            m.a(it, "it");
            presenter.showGameBonusRoulette(it);
        }

        ShowRouletteAction(RouletteSelectedConsumer consumer, BonusRoulette item) {
            super(0);
            this.consumer = consumer;
            this.item = item;
        }
    }
