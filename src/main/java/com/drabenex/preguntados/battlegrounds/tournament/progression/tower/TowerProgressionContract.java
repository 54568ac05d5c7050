/*
 * Defines the two-way contract for the tournament tower screen. The View forwards start, info and
 * availability events to the Presenter. The Presenter drives the View through buttons, loading
 * state, user and reward info, the level tower, the result screen and errors.
 */
package com.drabenex.preguntados.battlegrounds.tournament.progression.tower;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.TournamentLevel;

import java.util.HashMap;

public interface TowerProgressionContract {

    interface Presenter {
        void onStartBattlePressed();

        void onInfoButtonClicked();

        void onViewAvailable();
    }

    interface View {
        void showStartTournamentButton();

        void showContinueTournamentButton();

        void hideAllButtons();

        void startBattle(TournamentBattleground battleground, int currentLevel);

        void showTournamentInfo();

        void showLoading();

        void hideLoading();

        void showUserInfo(IUserPopulable userPopulable);

        void showTournamentRewardAmount(int winReward);

        /**
         * The presenter passes the summary's current level here, or 0 when the tournament is shown
         * as not yet started.
         */
        void showTournamentProgression(int totalLevels, int mustToReachLevel, HashMap<Integer, TournamentLevel> levels, boolean specialModeEnabled);

        void onUnknownError();

        void showTournamentResultView();

        /**
         * The presenter checks this before most UI calls so that async results are not pushed to
         * an inactive screen.
         */
        boolean isActive();


    }
}
