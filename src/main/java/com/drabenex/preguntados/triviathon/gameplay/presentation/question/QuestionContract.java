/*
 * Pairs the two sides of the question screen. The Presenter receives user taps, screen lifecycle
 * events, ad and video callbacks and image-loading results. The View, which also carries every
 * power-up bar operation of PowerUpView, takes the presenter's rendering commands: marking
 * answers, messages, balances, timer, dialogs, loading state and ads. It also answers the
 * presenter's questions about its own state through isActive, canShowInterstitial and
 * getVideoRewardStatus.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question;

import android.content.Context;
import android.graphics.Bitmap;

import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.BackupQuestion;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.QuestionSharedElements;

public final class QuestionContract {

    public interface Presenter {

        void onPowerUpClicked(PowerUp.Type type);

        void onAnswerClicked(int index);

        /**
         * Receives the Game the screen was opened with, which the presenter is expected to use to
         * start play.
         */
        void onViewCreated(Game game);

        void onDestroyView();

        void onBuySecondChanceClicked();

        void onShowAnswerMessageFinished();

        void loadNextQuestion();

        void onSecondChancePopupShowed();

        void onWatchVideoClicked();

        void onVideoFinished();

        void onShowAnswerOptionsFinished();

        void finishGame();

        /**
         * Handed a replacement question when an image question's picture could not be used.
         */
        void onImageFailSetBackupQuestionAsCurrentQuestion(BackupQuestion backupQuestion);

        void deleteBitmapQuestionFromCache(long questionId);

        void onDismissAd();

        void onOpenedAd();

        /**
         * Passes in an Android Context for any work in the presenter that needs one.
         */
        void useContext(Context context);

        void prepareToShowImageQuestion(QuestionSharedElements questionSharedElements);

    }


    /**
     * Because View extends PowerUpView, any class implementing it must also implement the power-up
     * bar methods.
     */
    public interface View extends PowerUpView {

        /**
         * The parameter is an answer index named correctAnswer, the same kind of index
         * markCorrectAnswer takes.
         */
        void disableAnswer(int correctAnswer);

        void disableAnswerButtons();

        void markCorrectAnswer(int correctAnswer);

        void markIncorrectAnswer(int index);

        void showCoinsShop();

        void showNotEnoughCoins();

        void showQuestion(QuestionSharedElements questionSharedElements);

        void showCorrectMessage();

        void showIncorrectMessage();

        void showNextQuestion();

        void showUnknownError();

        void showLoading();

        void hideLoading();

        void setRemainingTime(int remainingTime);

        void notifyTimeout();

        /**
         * Lets the presenter ask whether the screen is still able to take updates.
         */
        boolean isActive();

        void showCoinsBalance(long balance);

        void showRightAnswerMiniShop();

        void showRightAnswerBalance(long balance);

        void showNotEnoughRightAnswers();

        boolean canShowInterstitial();

        void disablePowerUp(PowerUp.Type type);

        /**
         * The price to show in the dialog is passed in by the caller, not looked up by the view.
         */
        void showSecondChanceDialog(long price);

        void dismissSecondChanceDialog();

        void showVideo();

        AdStatus getVideoRewardStatus();

        void showQuestionImage(Bitmap questionImageBitmap);

        void showBackupQuestion();

        void showScore(int score);

        void preloadAd();

        /**
         * The int argument is the ad position priority, passed straight through to the view.
         */
        void showInterstitial(int adPositionPriority);

    }

}
