/*
 * Declares the contract between a single-mode question screen and its presenter. View lists what
 * the screen can show or disable, from answers, balances and timers to dialogs, shops and ads, and
 * Presenter lists the clicks, timeouts, ad and video events and view lifecycle calls it reacts to.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question;

import com.drabenex.ads.videoreward.VideoProvider;
import com.drabenex.preguntados.singlemode.v3.core.domain.Game;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.drabenex.preguntados.singlemode.v3.core.domain.Question;

public interface SingleModeQuestionContractV2 {

    /**
     * Among the members declared here, only canShowInterstitial, isActive and getVideoRewardStatus
     * return values; the rest are void display calls.
     */
    interface View extends SingleModePowerUpView {

        void markCorrectAnswer(int correctAnswer);

        void disableAnswer(int correctAnswer);

        void markIncorrectAnswer(int incorrectAnswer);

        void showQuestion(Question question);

        /**
         * Balances and prices are passed as long, while score, remaining time and answer positions
         * are int.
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

        void showVideo();

        void showInterstitial(int gameQuestionCount);

        void disableAnswerButtons();

        void preloadAd();

        /**
         * Power-ups are disabled per type, using the same PowerUp.Type that onPowerUpClicked
         * receives.
         */
        void disablePowerUp(PowerUp.Type type);

        VideoProvider.VideoStatus getVideoRewardStatus();
    }

    interface Presenter {

        void onAnswerClicked(int position);

        void onBuySecondChanceClicked();

        void onWatchVideoClicked();

        void onDestroyView();

        void onTimeout();

        void loadNextQuestion();

        void finishGame();

        /**
         * onViewCreated is the only presenter call that receives the Game.
         */
        void onViewCreated(Game game);

        void onOpenedAd();

        void onDismissAd();

        void onVideoFinished();

        void onSecondChancePopupShowed();

        void onShowAnswerMessageFinished();

        void onShowAnswerOptionsFinished();

        void onPowerUpClicked(PowerUp.Type type);
    }
}
