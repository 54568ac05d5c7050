/*
 * Declares the contract between the single-mode-topics question screen and its presenter. The View
 * side covers showing questions, remaining time, answer marking and messages, the second-chance
 * dialog, videos and interstitials, coin and right-answer balances, shops and power-up states. The
 * Presenter side takes the game and the screen's events, such as answer clicks, timeouts,
 * animation-finished callbacks, purchases, video and ad results, power-up clicks and teardown.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.question;

import com.drabenex.ads.videoreward.VideoProvider;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view.PowerUpView;

public interface SingleModeQuestionContractV2 {

    /**
     * Extends PowerUpView, so an implementation must also provide every method that interface
     * declares.
     */
    interface View extends PowerUpView {

        void setRemainingTime(int remainingTime);

        void showQuestion(Question question);

        void showCoinsShop();

        void finishGame();

        void notifyTimeout();

        void disableAnswerButtons();

        void markCorrectAnswer(int answerId);

        void markIncorrectAnswer(int answerId);

        void showNextQuestion();

        void showCorrectMessage();

        void showIncorrectMessage();

        /**
         * The argument is the coin cost to show for buying a second chance.
         */
        void showSecondChanceDialog(long coinsForSecondChance);

        void dismissSecondChanceDialog();

        void showVideo();

        VideoProvider.VideoStatus getVideoStatus();

        void showInterstitial(int liveCount);

        void preloadAd();

        void showLoading();

        void hideLoading();

        void close();

        boolean isActive();

        void disableAnswer(int answerId);

        boolean canShowInterstitial();

        void showCoinsBalance(long coinsBalance);

        void showGoal(int correctAnswersBalance);

        void showScore(int correctAnswersBalance);

        void showNotEnoughCoins();

        void showUnknownError();

        void showRightAnswerBalance(long rightAnswerBalance);

        void showRightAnswerMiniShop();

        void showNotEnoughRightAnswers();

        void disablePowerUp(PowerUp.Type type);
    }

    /**
     * onViewCreated is the only method here that receives the Game; every other entry point takes
     * no arguments or only an answer id or power-up type.
     */
    interface Presenter {

        void onViewCreated(Game game);

        void loadNextQuestion();

        void onAnswerClicked(int answerId);

        void onTimeout();

        void onShowAnswerOptionsFinished();

        void onEventTimeFinished();

        void onShowAnswerMessageFinished();

        void onCloseSecondChance();

        void onBuySecondChanceClicked();

        void onDestroyView();

        void onWatchVideoClicked();

        void onSecondChancePopupShowed();

        void onVideoFinished();

        void onPowerUpClicked(PowerUp.Type type);

        void onVideoDismissed();

        void onDismissAd();

        /**
         * Timer cancelling is its own call, apart from onDestroyView, so a timer can be stopped
         * without tearing down the view.
         */
        void cancelTimer();
    }
}
