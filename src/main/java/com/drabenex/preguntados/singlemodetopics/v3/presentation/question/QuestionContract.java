/*
 * Splits the timed question screen into a View that the Presenter drives and a Presenter that
 * hears the screen's events. The View shows questions, answer marks, score and goal, remaining
 * time, ads, the second-chance offer and balances; it also takes power-up calls through
 * PowerUpView. The Presenter gets the game in onViewCreated, then answer and power-up taps,
 * animation ends, timer, video and interstitial events. isActive and canShowInterstitial let the
 * presenter query the view before it acts.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.question;

import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view.PowerUpView;

/**
 * The topics v3 question screen's contract (in no file; written from its presenter's, screen's and
 * factory's calls, as the v4 screen's contract with this build's types).
 */
public interface QuestionContract {

    interface View extends PowerUpView {

        void close();

        void showQuestion(Question currentQuestion);

        void showCorrectMessage();

        void showIncorrectMessage();

        /**
         * The presenter's countdown callback calls this when its countdown finishes; before that,
         * each tick passes the whole seconds left to setRemainingTime.
         */
        void notifyTimeout();

        void markCorrectAnswer(int answerPosition);

        void markIncorrectAnswer(int answerPosition);

        void disableAnswer(int answerPosition);

        void disableAnswerButtons();

        void disablePowerUp(PowerUp.Type powerUpType);

        void showInterstitial(int score);

        void preloadAd();

        boolean canShowInterstitial();

        void showScore(int score);

        void showGoal(int goal);

        void setRemainingTime(int seconds);

        AdStatus getVideoStatus();

        void showVideo();

        /**
         * The price is a long, matching the long coin and right-answer balances shown below.
         */
        void showSecondChanceDialog(long price);

        void dismissSecondChanceDialog();

        void showRightAnswerBalance(long rightAnswerBalance);

        void showNotEnoughRightAnswers();

        void showCoinsBalance(long coinsBalance);

        void showNotEnoughCoins();

        void showCoinsShop();

        void showNextQuestion();

        void finishGame();

        void showLoading();

        void hideLoading();

        void showUnknownError();

        boolean isActive();
    }

    interface Presenter {

        void onViewCreated(Game game);

        void onAnswerClicked(int answerPosition);

        void onPowerUpClicked(PowerUp.Type powerUpType);

        void onTimeout();

        /**
         * The fragment calls this only after the event countdown finishes, it has called
         * cancelTimer, and the timeout dialog's collect completes.
         */
        void onEventTimeFinished();

        void onDestroyView();

        void onVideoDismissed();

        void onWatchVideoClicked();

        void onSecondChancePopupShowed();

        void onVideoFinished();

        /**
         * The fragment calls this for every interstitial event except OPENED, whether the ad
         * closed or failed.
         */
        void onDismissAd();

        void onBuySecondChanceClicked();

        void onCloseSecondChance();

        void onShowAnswerMessageFinished();

        /**
         * Called once the answers have animated in; onShowAnswerMessageFinished comes only after
         * the answers have animated out.
         */
        void onShowAnswerOptionsFinished();

        void cancelTimer();

        void loadNextQuestion();
    }
}
