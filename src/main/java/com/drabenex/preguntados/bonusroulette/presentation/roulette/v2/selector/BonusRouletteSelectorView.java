/*
 * Screen operations the selector presenter calls on the main thread after loading a roulette;
 * isActive lets it skip updates once the screen has closed.
 */
package com.drabenex.preguntados.bonusroulette.presentation.roulette.v2.selector;

import com.drabenex.preguntados.bonusroulette.domain.model.BonusRouletteReward;

/**
 * The older selector screen, as BonusRouletteSelectorPresenter drives it.
 */
public interface BonusRouletteSelectorView {

    void showLoading();

    void hideLoading();

    void showPrize(BonusRouletteReward reward);

    void showExtraPrize(BonusRouletteReward reward);

    void showUnknownError();

    boolean isActive();

    void dismiss();

    void showRewardedAd();

    void showBlockingLoader();
}
