/*
 * Pairs the round-result screen's view with its presenter. The view plays a wait animation and
 * reports its end through onWaitAnimationFinished. The presenter then asks it to show one of four
 * winner outcomes and, later, the next question or the final result.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.result;

import android.os.Bundle;

import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModel;

public interface BattleRoundResultContract {

    interface View {

        void showUser(PlayerViewModel playerViewModel);

        void showOpponent(PlayerViewModel playerViewModel);

        void showNextQuestion();

        void preloadInterstitial();

        void showFinalResult();

        boolean isActive();

        void userWins();

        void opponentWins();

        void allWins();

        void noOneWins();

        void onUnknownError();

        void showWaitAnimation();

    }

    interface Presenter {

        void onResume();

        void onPause();

        void onWaitAnimationFinished();

        void saveState(Bundle outState);

        void restoreState(Bundle savedInstanceState);

    }

}
