/*
 * Screen operations the classic battle result presenter drives: player cards, score, win/tie/lose
 * modes, rewards and collect animations, loading and error states, second-chance offers,
 * tournament navigation and closing.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.classic;

import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModel;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;

public interface ClassicBattleResultContract$View {

        void showUserInfo(PlayerViewModel playerViewModel);

        void showOpponentInfo(PlayerViewModel playerViewModel);

        void showWinMode();

        void showScore(int myPlayerScore, int opponentScore);

        void showTieMode();

        void showLostMode();

        void showReward(int reward);

        void showInterstitial();

        void hideLoading();

        void onUnknownError();

        void closeView();

        void showBattleAnswers();

        void showLostButton();

        void goToTournamentProgression();

        void hideViewSummary();

        void goToTournamentResult();

        /**
         * Guards most presenter-side view calls; when it returns false those calls are dropped.
         */
        boolean isActive();

        void showContinueButton();

        void showTieButton();

        void showCollectButton();

        void showVideoReward();

        void showCollectRewardAnimations();

        /**
         * Receives the tournament summary's level-to-show value.
         */
        void goVersusScreenWithSecondChance(TournamentBattleground tournamentBattleground, int currentLevel);

        /**
         * Receives the summary's current level and the battle's second-chance price.
         */
        void showSecondChance(int level, int price);

        void showLoading();

        void showRewardAnimation();
    }
