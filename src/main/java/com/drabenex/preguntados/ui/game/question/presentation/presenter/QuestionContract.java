/*
 * Defines the calls a question screen view must answer: power-up state, right-answer balance
 * display, error messages and usage tracking.
 */
package com.drabenex.preguntados.ui.game.question.presentation.presenter;

import com.drabenex.preguntados.datasource.dto.enums.PowerUp;

import java.util.List;

public interface QuestionContract
{

    interface View
    {

        void disablePowerUps();

        /**
         * Disables only the given power-up, unlike disablePowerUps.
         */
        void disablePowerUp(PowerUp usedPowerUp);

        void loadPowerUps(List<? extends PowerUp> powerUps);

        void selectCorrectAnswer(List<? extends PowerUp> usedPowerUps);

        void updateRightAnswerBalance(long rightAnswerBalance);

        void showErrorMessage(int oops);

        void trackPowerUpUsage(PowerUp powerUp);

        void showRightAnswerBalance();
    }
}
