package com.drabenex.preguntados.battlegrounds.tournament.finished;

import com.drabenex.preguntados.battlegrounds.v2.core.domain.FinishedTournament;

/**
 * MVP contract for the finished-tournament dialog. The presenter chooses win or lose mode, and the
 * view only renders that mode or shares the result.
 */
public interface FinishedTournamentContract {

    interface Presenter {

        /**
         * Called when the view is ready
         */
        void onViewAvailable(FinishedTournament tournament);

        /**
         * Called when user clicks on share button
         */
        void onShareButtonClicked(FinishedTournament tournament);

    }

    interface View {

        /**
         * Draw win mode
         */
        void showWinMode();

        /**
         * Draw lost mode
         */
        void showLoseMode();

        /**
         * Share tournament result
         */
        void shareTournamentResult(FinishedTournament tournament);

    }
}
