/*
 * The presenter hears when the activity appears; the view then shows tower progression, ranking
 * progression or an error.
 */
package com.drabenex.preguntados.battlegrounds.tournament.progression;

public interface TournamentProgressionContract {

    interface Presenter {

        void onActivityDisplayed();
    }

    interface View {

        void showRankingProgression();

        void showTowerProgression();

        void showUnknownError();
    }
}
