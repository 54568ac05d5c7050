/*
 * Defines the two sides of one battle question screen. The view passes lifecycle events, answer
 * taps, time-outs and saved-state bundles to the presenter. The presenter sends players, the
 * question, the answers, the timer, the round counter and the power-up state back to the view.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.question;

import android.os.Bundle;

import com.drabenex.preguntados.battlegrounds.battle.round.realtime.BattlePowerUp;
import com.drabenex.preguntados.core.domain.powerup.PowerUp;
import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModel;
import com.drabenex.preguntados.model.battlegrounds.round.question.BattleQuestion;
import com.drabenex.preguntados.model.battlegrounds.round.question.BattleQuestionAnswer;

import java.util.List;

public interface BattleQuestionContract {

    interface Presenter {

        void onResume();

        void onPause();

        /**
         * The fragment passes the chosen answer's id, as stored in the button tag, not the button
         * position.
         */
        void sendAnswer(int answer);

        void onTimeOut();

        void onBombPressed();

        void restoreState(Bundle bundle);

        void saveState(Bundle bundle);
    }

    interface View {

        void showUser(PlayerViewModel user);

        void showOpponent(PlayerViewModel currentOpponent);

        void showRemainingTime(int remainingSeconds);

        void bindQuestion(String category, BattleQuestion question, boolean isSurprise);

        void bindAnswers(List<BattleQuestionAnswer> answerChoices);

        void showRoundCounter(int roundNumber, int roundQuantity);

        /**
         * The presenter checks this before it touches the UI from timer and opponent callbacks.
         */
        boolean isActive();

        void showTimeOutMessage();

        void showUserAnswered(int idAnswer);

        void showOpponentAnswered();

        void onUnknownError();

        void dismiss();

        /**
         * Takes a button position, unlike the answer ids used by sendAnswer and showUserAnswered.
         */
        void disableAnswerAtIndex(int badAnswerIndex);

        void setCoinsBalance(Coins coins);

        void setUpPowerUps(List<BattlePowerUp> powerUps);

        void showPostQuestionView();

        void showDisabledPowerUpBar();

        void disablePowerUpBarWith(List<PowerUp.Name> powerUps);
    }
}
