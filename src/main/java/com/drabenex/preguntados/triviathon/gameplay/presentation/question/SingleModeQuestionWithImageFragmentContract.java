/*
 * Pairs the presenter and view interfaces for a single-mode question screen that can show an
 * image. The presenter takes user and lifecycle events: answers, power-ups, second chance, ads,
 * video, the end of animations and a Context. The view takes rendering commands for questions,
 * answers, balances, timers, ads and dialogs. Because the view extends SingleModePowerUpView, a
 * presenter can drive the power-up bar through the same view reference.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question;

import android.content.Context;
import android.graphics.Bitmap;

import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.BackupQuestion;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.QuestionSharedElements;

/**
 * Final class with no members of its own; it only groups the two nested interfaces under one name.
 */
public final class SingleModeQuestionWithImageFragmentContract {

    public interface Presenter {
        void deleteBitmapQuestionFromCache(long questionId);

        void finishGame();

        void loadNextQuestion();

        void onAnswerClicked(int answerIndex);

        void onBuySecondChanceClicked();

        void onDestroyView();

        void onDismissAd();

        /**
         * Takes a BackupQuestion to make current, separate from the regular question flow that
         * loadNextQuestion drives.
         */
        void onImageFailSetBackupQuestionAsCurrentQuestion(BackupQuestion backupQuestion);

        void onOpenedAd();

        void onPowerUpClicked(PowerUp.Type type);

        void onSecondChancePopupShowed();

        void onShowAnswerMessageFinished();

        void onShowAnswerOptionsFinished();

        void onVideoFinished();

        void onViewCreated(Game game);

        void onWatchVideoClicked();

        void prepareToShowImageQuestion(QuestionSharedElements questionSharedElements);

        void useContext(Context context);
    }

    /**
     * Implementers must also provide the power-up bar methods from SingleModePowerUpView and
     * whatever PowerUpView declares.
     */
    public interface View extends SingleModePowerUpView {
        boolean canShowInterstitial();

        void close();

        void disableAnswer(int answerIndex);

        void disableAnswerButtons();

        void disablePowerUp(PowerUp.Type type);

        void dismissSecondChanceDialog();

        void finishGame();

        /**
         * The view, not the presenter, reports the reward video's AdStatus.
         */
        AdStatus getVideoRewardStatus();

        void hideLoading();

        boolean isActive();

        void markCorrectAnswer(int answerIndex);

        void markIncorrectAnswer(int answerIndex);

        void notifyTimeout();

        void preloadAd();

        /**
         * Remaining time is an int here, while the balance methods below take long values.
         */
        void setRemainingTime(int remainingTime);

        void showBackupQuestion();

        void showCoinsBalance(long coins);

        void showCoinsShop();

        void showCorrectMessage();

        void showIncorrectMessage();

        void showInterstitial(int count);

        void showLoading();

        void showNextQuestion();

        void showNotEnoughCoins();

        void showNotEnoughRightAnswers();

        void showQuestion(QuestionSharedElements questionSharedElements);

        void showQuestionImage(Bitmap bitmap);

        void showRightAnswerBalance(long rightAnswers);

        void showRightAnswerMiniShop();

        void showScore(int score);

        /**
         * The price is a long, the same type showCoinsBalance uses for coins.
         */
        void showSecondChanceDialog(long price);

        void showUnknownError();

        void showVideo();
    }
}
