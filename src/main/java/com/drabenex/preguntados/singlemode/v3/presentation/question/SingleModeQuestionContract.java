/*
 * Defines the two sides of the single-mode question screen: a presenter that the screen notifies
 * of its events, and a view that the presenter drives to display questions, results, balances,
 * dialogs and ads.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question;

import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.preguntados.singlemode.v3.core.domain.Game;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.drabenex.preguntados.singlemode.v3.core.domain.Question;

public interface SingleModeQuestionContract {

    /**
     * Receives lifecycle calls, answer and power-up clicks, timer expiry, second-chance choices
     * and ad callbacks from the view.
     */
    interface Presenter {

        void onViewCreated(Game game);

        void onPowerUpClicked(PowerUp.Type powerUpType);

        void onAnswerClicked(int index);

        void onWatchVideoClicked();

        void onBuySecondChanceClicked();

        void onSecondChancePopupShowed();

        void onOpenedAd();

        void onVideoFinished();

        void onDestroyView();

        void onTimeout();

        void onDismissAd();

        void onShowAnswerMessageFinished();

        void onShowAnswerOptionsFinished();

        void loadNextQuestion();

        void finishGame();
    }

    /**
     * Extending SingleModePowerUpView puts the power-up bar methods on the same view object the
     * presenter drives.
     */
    interface View extends SingleModePowerUpView {

        void preloadAd();

        void setRemainingTime(int remainingTime);

        void showQuestion(Question question);

        void dismissSecondChanceDialog();

        void showNextQuestion();

        boolean isActive();

        void disablePowerUp(PowerUp.Type type);

        void showRightAnswerBalance(long value);

        void showRightAnswerMiniShop();

        void disableAnswerButtons();

        void disableAnswer(int index);

        void close();

        void notifyTimeout();

        /**
         * Takes the coin balance as a long, like showCoinsBalance.
         */
        void showSecondChanceDialog(long coinsBalance);

        void showCorrectMessage();

        void showIncorrectMessage();

        void markCorrectAnswer(int correctAnswer);

        void markIncorrectAnswer(int selectedAnswer);

        void finishGame();

        void showLoading();

        void hideLoading();

        void showScore(int score);

        void showUnknownError();

        boolean canShowInterstitial();

        void showInterstitial(int score);

        /**
         * Returns the video reward status as the ads module's AdStatus.
         */
        AdStatus getVideoRewardStatus();

        void showVideo();

        void showCoinsShop();

        void showNotEnoughCoins();

        void showCoinsBalance(long coinsBalance);

        void showNotEnoughRightAnswers();
    }
}
