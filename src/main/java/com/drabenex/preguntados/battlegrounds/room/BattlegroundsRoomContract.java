/*
 * Defines the two sides of the battlegrounds room screen. The presenter receives clicks and
 * lifecycle callbacks. The view renders what the presenter decides: the battleground list, coin
 * balance, loading state, errors and navigation to a classic battle or a tournament.
 */
package com.drabenex.preguntados.battlegrounds.room;

import com.drabenex.preguntados.battlegrounds.v2.core.domain.FinishedTournament;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.classic.ClassicBattleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;

import java.util.List;

/**
 * Presenter:
 *
 * - Handle the flow between classes
 * - Handle the analytics and events
 * - Handle logic of what action to do depending on battleground object
 *
 * View:
 *
 * - Manage all views
 *
 */

public interface BattlegroundsRoomContract {

    interface View {

        /**
         * The presenter checks this before most view calls, so results that arrive asynchronously
         * are dropped once the screen reports inactive.
         */
        boolean isActive();

        void createBattlegrounds(List<Battleground> battlegrounds);

        void goToBattle(ClassicBattleground battleground);

        void goToTournament(TournamentBattleground battleground);

        /**
         * Called once per recently finished tournament, so one load can produce several calls.
         */
        void showFinishedTournament(FinishedTournament byUser);

        void close();

        void showUserCoins(long userCoins);

        void showLoading();

        void hideLoading();

        void showInfoPopup();

        void onUnknownError();

        void noEnoughCoinsToBattle();

        void startBattlegroundsPresentation();
    }

    interface Presenter {

        void onCloseButtonClicked();

        void onBattlegroundClicked(Battleground battleground);

        void onInfoButtonClicked();

        /**
         * Causes the coin balance to be fetched again and redisplayed, as onResume does.
         */
        void coinsAdded();

        void onActivityCreated();

        void onResume();
    }
}
