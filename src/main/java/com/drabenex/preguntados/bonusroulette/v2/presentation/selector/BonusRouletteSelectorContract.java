/*
 * Declares both sides of the bonus roulette selector screen. The presenter is told when the view
 * is created and destroyed. The view offers loading, closing, ad and roulette display calls, plus
 * an isActive check that the presenter uses to guard updates.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.selector;

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;

public interface BonusRouletteSelectorContract {

    interface Presenter {

        void onViewCreated();

        void onViewDestroyed();

    }

    interface View {

        void close();

        void hideLoading();

        boolean isActive();

        void showAd();

        void showFreeRoulette(BonusRoulette roulette);

        void showLivesMinishopOnClose();

        void showLoading();

        void showVideoRoulette(BonusRoulette roulette);

    }

}
