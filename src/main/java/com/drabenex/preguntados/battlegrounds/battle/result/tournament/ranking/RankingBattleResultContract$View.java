/*
 * Operations the ranking result presenter performs on its screen: navigation, rendering or sharing
 * a view model, error and loading display, and an ad. isActive lets the presenter drop UI calls
 * that arrive from asynchronous work.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking;

import com.drabenex.preguntados.battlegrounds.battle.result.tournament.ranking.viewmodel.RankingBattleResultViewModel;

public interface RankingBattleResultContract$View {

    void showProgressionView();

    void showBattleAnswersView();

    void show(RankingBattleResultViewModel viewModel);

    void shareResult(RankingBattleResultViewModel viewModel);

    void showUnknownError();

    boolean isActive();

    void showLoading();

    void hideLoading();

    void showAd();
}
