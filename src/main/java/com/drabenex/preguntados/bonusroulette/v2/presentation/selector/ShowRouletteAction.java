/*
 * Deferred action that holds one BonusRoulette and the consumer that created it. When invoked, it
 * hands the roulette to showGameBonusRoulette on that consumer's presenter, which opens the video
 * or free roulette or closes the view. It returns Unit and runs only through doIfViewIsActive.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.selector;

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ShowRouletteAction extends Lambda implements Function0 {

        final RouletteSelectedConsumer consumer;
        final BonusRoulette item;

        @Override
        public Object invoke() {
            invoke_2();
            return Unit.INSTANCE;
        }

        public final void invoke_2() {
            BonusRouletteSelectorPresenter presenter = consumer.presenter;
            BonusRoulette it = item;
            // A null stored roulette fails here with a null-parameter exception, before any view
            // call.
            Intrinsics.checkNotNullParameter(it, "it");
            presenter.showGameBonusRoulette(it);
        }

        ShowRouletteAction(RouletteSelectedConsumer consumer, BonusRoulette item) {
            super(0);
            this.consumer = consumer;
            this.item = item;
        }
    }
