/*
 * Declares the view side of the single-question screen: what a presenter may ask it to do with
 * power-ups, the answer reveal, error display and the right-answer balance, plus the step on to
 * the rate screen.
 */
package com.drabenex.preguntados.classic.single.presentation.question;

import com.drabenex.preguntados.datasource.dto.enums.PowerUp;

import java.util.List;

public interface QuestionContractV1 {

    interface View {

        void loadPowerUps(List<PowerUp> listPowerUps);

        void disablePowerUps();

        void disablePowerUp(PowerUp powerUp);

        /**
         * Receives the power-ups already used on this question along with the reveal.
         */
        void selectCorrectAnswer(List<PowerUp> appliedPowerUps);

        void continueToRateScreen();

        void trackPowerUpUsage(PowerUp powerUp);

        void showErrorMessage(int message);

        void updateRightAnswerBalance(long currency);

        void showRightAnswerBalance();
    }
}
