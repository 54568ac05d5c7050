/*
 * Declares the contract between a topics single-mode question screen and its presenter. View
 * covers answer marking and disabling, goals, balances, timers, dialogs, shops and ads. Presenter
 * covers answer and power-up clicks, second-chance choices, timer and event-time ends, ad and
 * video events, and view lifecycle.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question;

import com.drabenex.ads.videoreward.VideoProvider;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Question;

public interface SingleModeQuestionContractV2 {

    /**
     * Among the members declared here, only canShowInterstitial, isActive and getVideoStatus
     * return values; the rest are void.
     */
    interface View extends SingleModeTopicsPowerUpView {

        void markCorrectAnswer(int correctAnswer);

        void markIncorrectAnswer(int incorrectAnswer);

        void showQuestion(Question question);

        /**
         * Balances and prices travel as long, while score, goal, time and answer indexes are int.
         */
        void showRightAnswerBalance(long rightAnswersBalance);

        void notifyTimeout();

        void showRightAnswerMiniShop();

        void showCoinsShop();

        void showNextQuestion();

        void close();

        void showScore(int score);

        void showLoading();

        void hideLoading();

        boolean canShowInterstitial();

        void dismissSecondChanceDialog();

        void setRemainingTime(int time);

        void showCoinsBalance(long coinsBalance);

        void showNotEnoughCoins();

        void showSecondChanceDialog(long buySecondChancePrice);

        boolean isActive();

        void showCorrectMessage();

        void showIncorrectMessage();

        void showUnknownError();

        void showNotEnoughRightAnswers();

        void finishGame();

        void showInterstitial(int gameQuestionCount);

        void showVideo();

        void preloadAd();

        void disableAnswer(int index);

        void disableAnswerButtons();

        /**
         * Power-ups are disabled by type, the same PowerUp.Type that onPowerUpClicked takes.
         */
        void disablePowerUp(PowerUp.Type type);

        void showGoal(int goal);

        VideoProvider.VideoStatus getVideoStatus();
    }

    interface Presenter {

        void onAnswerClicked(int position);

        void onBuySecondChanceClicked();

        void onCloseSecondChance();

        void onWatchVideoClicked();

        void onDestroyView();

        void onTimeout();

        void loadNextQuestion();

        /**
         * onViewCreated is the only presenter call that is handed the Game.
         */
        void onViewCreated(Game game);

        void onDismissAd();

        void onVideoFinished();

        void onSecondChancePopupShowed();

        void onShowAnswerOptionsFinished();

        void onShowAnswerMessageFinished();

        void cancelTimer();

        void onPowerUpClicked(PowerUp.Type type);

        void onEventTimeFinished();

        void onVideoDismissed();

    }
}
