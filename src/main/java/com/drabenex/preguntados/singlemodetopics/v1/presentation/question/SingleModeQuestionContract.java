/*
 * Pairs a screen View with its Presenter for answering single-mode questions one at a time. The
 * Presenter receives user, timer and ad callbacks, such as answer or power-up taps, timeouts,
 * second-chance choices and video or interstitial results. It responds by calling View methods
 * that show the goal, score, question and answer marks, dialogs, balances and ads. Because View
 * extends SingleModeTopicsPowerUpView, the same view also owns the power-up bar.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question;

import com.drabenex.ads.videoreward.VideoProvider;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Question;

public interface SingleModeQuestionContract {

    /**
     * Besides drawing, the view answers the presenter's queries: whether it is active, whether an
     * interstitial can show, and what the video status is.
     */
    interface View extends SingleModeTopicsPowerUpView {

        void showGoal(int goal);

        void showScore(int score);

        void showQuestion(Question question);

        void markCorrectAnswer(int answer);

        void markIncorrectAnswer(int answer);

        void disableAnswer(int indexCouple);

        void disableAnswerButtons();

        void showCorrectMessage();

        void showIncorrectMessage();

        void setRemainingTime(int remainingTime);

        void showNextQuestion();

        /**
         * Prices and balances are longs here, while score, goal and remaining time are ints.
         */
        void showSecondChanceDialog(long secondChancePrice);

        void disablePowerUp(PowerUp.Type powerUpType);

        void dismissSecondChanceDialog();

        void showCoinsBalance(long balance);

        void showNotEnoughCoins();

        void showCoinsShop();

        void close();

        void showRightAnswerMiniShop();

        void showUnknownError();

        void showNotEnoughRightAnswers();

        void finishGame();

        void notifyTimeout();

        void showInterstitial(int adsFillRate);

        void preloadAd();

        void showVideo();

        VideoProvider.VideoStatus getVideoStatus();

        boolean canShowInterstitial();

        void showRightAnswerBalance(long balance);

        boolean isActive();

        void showLoading();

        void hideLoading();
    }

    interface Presenter {

        void onViewCreated(Game game);

        void onDestroyView();

        void onAnswerClicked(int answerIndex);

        void onPowerUpClicked(PowerUp.Type powerUpType);

        void loadNextQuestion();

        void onTimeout();

        void onEventTimeFinished();

        void onBuySecondChanceClicked();

        void onCloseSecondChance();

        void onSecondChancePopupShowed();

        void onDismissAd();

        void onVideoFinished();

        void cancelTimer();

        void onVideoDismissed();

        void onShowAnswerMessageFinished();

        void onShowAnswerOptionsFinished();

        void onWatchVideoClicked();
    }
}
