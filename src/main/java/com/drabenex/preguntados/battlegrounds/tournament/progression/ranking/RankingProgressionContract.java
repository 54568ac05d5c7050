/*
 * Defines the ranking tournament screen. The presenter receives the start of the view's life and
 * three button presses. The view offers loading, price, new or in-progress summaries, battle
 * start, info, sharing, the shop and errors, plus isActive so the presenter can skip calls when
 * the view is gone.
 */
package com.drabenex.preguntados.battlegrounds.tournament.progression.ranking;

import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.ranking.RankingSummary;

public interface RankingProgressionContract {

    interface Presenter {

        void onViewAvailable();

        void onStartBattlePressed();

        void onInfoPressed();

        void onShareButtonClicked();
    }

    interface View {

        boolean isActive();

        void showLoading();

        void hideLoading();

        void startBattle(TournamentBattleground battleground);

        void showUnknownError();

        void showNewTournament(RankingSummary rankingSummary);

        void showInProgressTournament(RankingSummary rankingSummary);

        void showInfo();

        void shareTournamentResult(RankingSummary rankingSummary);

        void showTournamentPrice(int price);

        void showShop();
    }
}
