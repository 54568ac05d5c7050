/*
 * Pairs the two interfaces for the single-mode image question screen. The Presenter receives
 * answer taps, ad and second-chance events, power-up taps and lifecycle calls. The View takes
 * display commands for the question, its answers, timing, shops, balances and ads, and it extends
 * SingleModePowerUpView to control the power-ups bar.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question;

import android.content.Context;
import android.graphics.Bitmap;

import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.BackupQuestion;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.QuestionSharedElements;

public final class SingleModeQuestionWithImageFragmentContract {

    public interface Presenter {

        void finishGame();
        /**
         * Answers are identified by position; the View's mark and disable calls use the same
         * position indices.
         */
        void onAnswerClicked(int position);
        void loadNextQuestion();
        void onImageFailSetBackupQuestionAsCurrentQuestion(BackupQuestion backupQuestion);
        void onWatchVideoClicked();
        void onViewCreated(Game game);
        void onBuySecondChanceClicked();
        void onVideoFinished();
        void onSecondChancePopupShowed();
        void onDismissAd();
        void prepareToShowImageQuestion(QuestionSharedElements elements);
        void onDestroyView();

        void onShowAnswerOptionsFinished();

        void onShowAnswerMessageFinished();

        /**
         * Takes the same PowerUp.Type that PowerUpButton.OnClickListener reports when a button is
         * tapped.
         */
        void onPowerUpClicked(PowerUp.Type powerUp);

        void deleteBitmapQuestionFromCache(long game);

        void useContext(Context context);

        void onOpenedAd();
    }
    
    /**
     * Any implementation must also provide the power-ups bar calls from SingleModePowerUpView.
     */
    public interface View extends SingleModePowerUpView {

        void showScore(int unansweredQuestionsRatio);

        void setRemainingTime(int remainingTime);

        void hideLoading();

        boolean isActive();

        void showLoading();

        void showCorrectMessage();

        void showIncorrectMessage();

        void markIncorrectAnswer(int position);

        void disableAnswer(int position);

        void markCorrectAnswer(int position);

        void showCoinsShop();

        void showQuestionImage(Bitmap questionImage);

        void showQuestion(QuestionSharedElements elements);

        void disableAnswerButtons();

        void showNextQuestion();

        void showBackupQuestion();

        void notifyTimeout();

        void close();

        void showNotEnoughCoins();

        void showSecondChanceDialog(long second);

        void dismissSecondChanceDialog();

        void showVideo();

        void showInterstitial(int game);

        AdStatus getVideoRewardStatus();

        void preloadAd();

        void showCoinsBalance(long coins);

        /**
         * Takes a single type, matching PowerUpsBar.disable, which silently ignores types that
         * have no button.
         */
        void disablePowerUp(PowerUp.Type powerUpName);

        void showNotEnoughRightAnswers();

        void showRightAnswerBalance(long raBalance);

        void showRightAnswerMiniShop();

        void finishGame();

        /**
         * Returns a boolean that lets the caller check before calling showInterstitial.
         */
        boolean canShowInterstitial();

        void showUnknownError();
    }
    
}
