/*
 * Defines the contract between the single-mode topics question screen and the presenter that
 * drives it. The presenter receives screen events (answers, power-ups, timer, video and ad
 * outcomes, the second-chance flow and animation completions) and replies through View calls that
 * draw state or ask for popups. View adds power-up and extra-chance preview calls by extending two
 * other interfaces. The View also answers queries the presenter may need before acting: whether it
 * is active, whether an interstitial can be shown, and the rewarded video's ad status.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.question;

import android.graphics.Bitmap;

import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view.PowerUpView;

public interface QuestionContract {

    /**
     * Kept apart from View so a screen can offer only the extra-chance preview, shown for the
     * category of the next question.
     */
    interface ExtraChanceView {
        void showExtraChanceQuestionPreview(String category);
    }

    /**
     * Several calls come in pairs the presenter must balance, such as showLoading with hideLoading
     * and showSecondChanceDialog with dismissSecondChanceDialog.
     */
    interface View extends PowerUpView, ExtraChanceView {

        void close();

        void showQuestion(Question currentQuestion);

        void showQuestionImage(Question question, Bitmap image);

        void showCorrectMessage();

        void notifyTimeout();

        void markCorrectAnswer(int answerPosition);

        void markIncorrectAnswer(int answerPosition);

        void disableAnswerButtons();

        void disablePowerUp(PowerUp.Type powerUpType);

        void showInterstitial(int goal);

        void preloadAd();

        void showScore(int score);

        void showGoal(int goal);

        boolean canShowInterstitial();

        void setRemainingTime(int seconds);

        void showIncorrectMessage();

        AdStatus getVideoStatus();

        void showVideo();

        /**
         * The dialog receives its own display time in seconds.
         */
        void showSecondChanceDialog(long timeToHideSeconds);

        void showRightAnswerBalance(long rightAnswerBalance);

        void showNotEnoughRightAnswers();

        void finishGame();

        void showNextQuestion();

        void showNotEnoughCoins();

        void showLoading();

        void hideLoading();

        void showCoinsShop();

        void showUnknownError();

        void showCoinsBalance(long coinsBalance);

        /**
         * Answer positions here match the positions used by markCorrectAnswer, markIncorrectAnswer
         * and Presenter.onAnswerClicked.
         */
        void disableAnswer(int answerPosition);

        void dismissSecondChanceDialog();

        boolean isActive();
    }

    /**
     * Receives screen events; onViewCreated takes the game to play and onDestroyView ends the
     * screen's lifecycle.
     */
    interface Presenter {
        void onViewCreated(Game game);

        void onAnswerClicked(int answerPosition);

        void onPowerUpClicked(PowerUp.Type powerUpType);

        void onTimeout();

        void onEventTimeFinished();

        void onDestroyView();

        void handleQuestionWithImage(Question question);

        void onVideoDismissed();

        void onWatchVideoClicked();

        void onSecondChancePopupShowed();

        void onVideoFinished();

        void onDismissAd();

        void onBuySecondChanceClicked();

        void onCloseSecondChance();

        void onShowAnswerMessageFinished();

        void onShowAnswerOptionsFinished();

        void cancelTimer();

        void loadNextQuestion();
    }
}
